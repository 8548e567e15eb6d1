/*
 * Shows settlement line items in a pull-to-refresh list, either for an order or for a vehicle.
 * init reads the order number from the intent, falls back to the vehicle number when none is
 * given, and records which case applies in isOrder. loadData then sends the number through the
 * matching service request. Both requests share one render behavior that fills the adapter on
 * success or shows the message as a toast. loadData runs once at start and again on every
 * pull-to-refresh.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderSettlementItemVo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.service.UserVehicleUsedService;
import com.zenderex.carbarn.ui.main.vehicle.OrdersSettlementAdapter;

import java.util.List;

public class VehicleUsedOrdersSettlementActivity extends SlideBackActivity {

    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;

    ListViewLoadingProcesser loadingProcesser;

    private OrdersSettlementAdapter adapter;

    private StubRenderBehavior settlementsRenderBehavior;

    private UserService.Settlements usedServiceSettlements;

    private UserVehicleUsedService.Settlements userVehicleUsedServiceSettlements;

    @BindView(R.id.header)
    HeaderView header;

    /**
     * Holds the order number when isOrder is true, otherwise the vehicle number read from the
     * intent.
     */
    String queryNo;

    boolean isOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_used_order_settlement_activity);
        // Binding has to precede init, because init immediately uses header, listView and
        // refreshLayout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        header.simulateStatusBar(this);
        header.setTitle("结算明细");

        queryNo = getIntent().getStringExtra("orderNo");
        // Example: an intent with orderNo "A1" gives isOrder true and a query of "A1"; when
        // notEmpty rejects the order number, the query becomes whatever the intent holds under
        // "vehicleNo".
        isOrder = StringUtils.notEmpty(queryNo);
        if (!isOrder) queryNo = getIntent().getStringExtra("vehicleNo");

        adapter = new OrdersSettlementAdapter(mContext);
        listView.setAdapter(adapter);

        loadingProcesser = new ListViewLoadingProcesser(mContext, refreshLayout, false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {
        // The render behavior is built only on the first load and then reused on each refresh, so
        // both service requests report to the same adapter.
        if (settlementsRenderBehavior == null)
            settlementsRenderBehavior = new StubRenderBehavior(loadingProcesser) {
                @Override
                public boolean renderView(Context context, Result result) {
                    if (result.isSuccess()) {
                        List<OrderSettlementItemVo> list = result
                                .formatDatas(OrderSettlementItemVo.class);
                        adapter.setItems(list);
                    } else ViewUtils.toastMessage(mContext, result.getMessage());
                    return false;
                }
            };

        if (isOrder) {
            // Each request object is created lazily, once per activity, and reused on later
            // refreshes; only the branch chosen by isOrder is ever created.
            if (usedServiceSettlements == null)
                usedServiceSettlements = new UserService.Settlements(settlementsRenderBehavior);
            usedServiceSettlements.request(mContext, queryNo, null);
        } else {
            if (userVehicleUsedServiceSettlements == null)
                userVehicleUsedServiceSettlements = new UserVehicleUsedService.Settlements(settlementsRenderBehavior);
            userVehicleUsedServiceSettlements.request(mContext, queryNo, null);
        }
    }

}
