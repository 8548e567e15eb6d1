/*
 * Fills each row of the settlement list from an OrderSettlementItemVo, like the refund adapter but
 * with a fourth column. That column holds the order number taken from the item's nested settlement
 * record; the other values go through formatted string resources addressed by child-view index.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.content.Context;

import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderSettlementItemVo;

/**
 * 结算列表适配器
 */
public class OrdersSettlementAdapter extends SingleTypeAdapter<OrderSettlementItemVo> {
	Context mContext;

	public OrdersSettlementAdapter(Context activity) {
		super(activity, R.layout.vehicle_used_order_settlement_list_item);
		mContext = activity;
	}

	@Override
	protected int[] getChildViewIds() {
		// Indices 0 to 3 map to amount, pay type, time and order number in update, so reordering
		// these ids swaps what each view shows.
		return new int[]{R.id.settlement_amount, R.id.settlement_type, R.id.settlement_time, R.id.order_no};
	}

	@Override
	protected void update(int position, OrderSettlementItemVo item) {
		// A missing settle amount displays as 0.0. For example, 8 becomes "8.0" through
		// Double.toString.
		Double amount = item.getSettleAmount() == null ? 0.0 : item.getSettleAmount().doubleValue();
		textView(0).setText(mContext.getString(R.string.vehicle_settlement_amount, amount.toString()));
		textView(1).setText(mContext.getString(R.string.vehicle_settlement_type, item.getFormatedPayType()));
		textView(2).setText(mContext.getString(R.string.vehicle_settlement_time, item.getFormatedSettleTime()));
		// getOrderSettlement() is dereferenced without a check, so every item given to this
		// adapter must carry its settlement record.
		textView(3).setText(mContext.getString(R.string.order_no_s, item.getOrderSettlement().getOrderNo()));

	}
}
