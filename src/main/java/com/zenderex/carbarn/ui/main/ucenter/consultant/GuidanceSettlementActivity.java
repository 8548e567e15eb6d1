/*
 * Shows a paged list of settlement records, appending each loaded page to one row list that a
 * shared adapter displays. onCreate binds the views and then calls init. init builds the
 * Settlements request, whose render callback appends a successful page or toasts the failure
 * message. It also wires pull-to-refresh to a reset load and load-more to a next-page load, and
 * starts with a reset load. A reset load clears the rows before requesting, so the next success
 * replaces the list rather than extending it.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderSettlementItemVo;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.UserConsultantService;
import com.zenderex.carbarn.ui.main.vehicle.OrdersSettlementAdapter;

import java.util.ArrayList;

public class GuidanceSettlementActivity extends SlideBackActivity {

    @BindView(R.id.list_view)
    ListView vehicleNewList;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    @BindView(R.id.header)
    HeaderView header;

    /**
     * Rows gathered across pages; only a reset load clears them, and the adapter is given this
     * same list after every success.
     */
    private ArrayList<OrderSettlementItemVo> datas;
    private OrdersSettlementAdapter adapter;
    private UserConsultantService.Settlements settlementsService;
    ListViewLoadingProcesser loadingProcesser;

    private void init() {
        header.simulateStatusBar(this);
        header.setTitle("结算信息");
        datas = new ArrayList<OrderSettlementItemVo>();
        adapter = new OrdersSettlementAdapter(mContext);

        vehicleNewList.setAdapter(adapter);

        loadingProcesser = new ListViewLoadingProcesser(mContext, refreshLayout, false);
        settlementsService = new UserConsultantService.Settlements(new StubRenderBehavior(loadingProcesser) {

            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    // Each successful page is appended: two pages of 10 rows leave 20 rows, unless
                    // a reset cleared the list in between.
                    Page<OrderSettlementItemVo> page = result.formatPages(OrderSettlementItemVo.class);
                    datas.addAll(page.getDatas());
                    adapter.setItems(datas);
                } else {
                    // On failure the server message is toasted and no rows are added.
                    ViewUtils.toastMessage(mContext, result.getMessage());
                }
                return false;
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

        loadData(true);
    }

    /**
     * With shouldReset the collected rows are dropped first. When a load-more finds no next
     * page, nothing is requested and the load-more indicator is stopped here, since no response
     * will come to stop it.
     */
    private void loadData(boolean shouldReset) {
        if (shouldReset) {
            datas.clear();
        }

        if (shouldReset || settlementsService.hasNext()) {
            settlementsService.request(mContext, shouldReset, null);
        } else {
            toastMessage("没有更多数据了");
            refreshLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_used_order_settlement_activity);
        ButterKnife.bind(this);
        // init must run after bind, because it uses the bound header, list and refresh layout.
        init();
    }
}
