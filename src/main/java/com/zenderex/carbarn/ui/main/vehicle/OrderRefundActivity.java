/*
 * Shows the refund for one order. The status and cause first come from the launching intent, then
 * the status is replaced when the REFUND settlement list for the "orderNo" extra arrives, and that
 * list's items fill the list view. onCreate binds the views before init because init writes to
 * them right away.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderSettlementItemVo;
import com.zenderex.carbarn.bean.enums.SettleType;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserService;

import java.util.List;

public class OrderRefundActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.refund_status)
    TextView refundStatus;
    @BindView(R.id.refund_cause)
    TextView refundCause;
    @BindView(R.id.list_view)
    ListView listView;

    UserService.Settlements settlements;
    OrderRefundAdapter adapter;

    private void init() {
        header.simulateStatusBar(this);
        String cause = getIntent().getStringExtra("refundCause");
        // An empty or absent "refundCause" extra shows the default cause text.
        refundCause.setText(StringUtils.isEmpty(cause) ? "常规退款" : cause);
        // unrefunded holds the "refunded" extra, which defaults to false. true shows the refunded
        // text and icon; false shows the in-progress ones.
        boolean unrefunded = getIntent().getBooleanExtra("refunded", false);
        refundStatus.setText(unrefunded ? "已退款" : "退款中");
        refundStatus.setCompoundDrawablesWithIntrinsicBounds(unrefunded ? R.mipmap.vehicle_order_refunded : R.mipmap.vehicle_order_unrefund, 0, 0, 0);

        adapter = new OrderRefundAdapter(mContext);
        listView.setAdapter(adapter);
        settlements = new UserService.Settlements(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {

            @Override
            public boolean renderView(Context context, Result response) {
                if (response.isSuccess()) {
                    List<OrderSettlementItemVo> orderSettlementItemVos = response.formatDatas(OrderSettlementItemVo.class);
                    // isRefund is true when the list is null or empty, and then the in-progress
                    // status is shown. Any settlement item marks the order refunded. A failed
                    // response keeps the status taken from the extras.
                    boolean isRefund = !(null != orderSettlementItemVos && orderSettlementItemVos.size() != 0);
                    refundStatus.setText(isRefund ?"退款中":"已退款");
                    refundStatus.setCompoundDrawablesWithIntrinsicBounds(isRefund ? R.mipmap.vehicle_order_unrefund : R.mipmap.vehicle_order_refunded, 0, 0, 0);
                    adapter.setItems(orderSettlementItemVos);
                    // Runs after setItems so that it measures the new rows.
                    Helper.setListViewHeightBasedOnChildren(listView);
                }
                return false;
            }
        });
        settlements.request(mContext, getIntent().getStringExtra("orderNo"), SettleType.REFUND);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_order_refund_activity);
        ButterKnife.bind(this);
        init();
    }
}
