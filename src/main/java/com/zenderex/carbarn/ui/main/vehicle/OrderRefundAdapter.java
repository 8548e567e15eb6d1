/*
 * Fills each row of the refund list from an OrderSettlementItemVo. The three child ids are
 * declared once, and update writes the amount, pay type and settle time into them through
 * formatted string resources, addressing each view by its index in getChildViewIds.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.content.Context;

import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderSettlementItemVo;

/**
 * 退款列表适配器
 */
public class OrderRefundAdapter extends SingleTypeAdapter<OrderSettlementItemVo> {
    Context mContext;

    public OrderRefundAdapter(Context context) {
        super(context, R.layout.vehicle_order_refund_list_item);
        mContext = context;
    }

    @Override
    protected int[] getChildViewIds() {
        // The order is the contract with update: index 0 is the amount, 1 the pay type and 2 the
        // time.
        return new int[]{R.id.refund_amount, R.id.refund_type, R.id.refund_time};
    }

    @Override
    protected void update(int position, OrderSettlementItemVo item) {
        // A null settle amount is shown as 0.0 instead of failing. A value of 12.50 goes through
        // doubleValue and prints as "12.5".
        Double amount = item.getSettleAmount() == null ? 0.0 : item.getSettleAmount().doubleValue();
        textView(0).setText(mContext.getString(R.string.vehicle_refund_amount, amount.toString()));
        textView(1).setText(mContext.getString(R.string.vehicle_refund_type, item.getFormatedPayType()));
        textView(2).setText(mContext.getString(R.string.vehicle_refund_time, item.getFormatedSettleTime()));
    }
}
