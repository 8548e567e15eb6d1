/*
 * Shows a paged list of contracts for the order given by the intent extras ORDER_NO and
 * ORDER_TYPE. onCreate binds the views and puts a ContractAdapter into the ListView. It also
 * builds an anonymous ContractListViewBehavior that hands loaded pages to the adapter and shows
 * errors in the empty-data view. Pull-to-refresh and load-more both go through loadData. When a
 * contract opened for signing comes back with RESULT_OK, the list is reloaded from the first page.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Contract;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.service.ContractService;

import java.util.List;

/**
 * 我的合同
 */
public class ContractActivity extends SlideBackActivity {

    public static final String ORDER_NO = "orderNo";
    public static final String ORDER_TYPE = "orderType";

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;


    ContractListViewBehavior contractListViewBehavior;
    ContractAdapter adapter;

    String orderNo;
    ContractService.List.OrderType orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contract_activity);
        // Binding must come after setContentView, because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);

        /** 显示界面 */
        header.simulateStatusBar(this);

        /** 列表 */
        adapter = new ContractAdapter(mContext);
        listView.setAdapter(adapter);

        contractListViewBehavior = new ContractListViewBehavior(mContext, swipeTarget, refreshLayout) {

            @Override
            public void renderView(List<Contract> datas, long totalCount) {
                // A null page leaves the current items in place instead of clearing the list.
                if (datas != null) {
                    adapter.setItems(datas);
                }
            }

            @Override
            public void onError(String msg) {
                // Replaces the base error handling: the message becomes the text of the empty-data
                // view and the target view is hidden.
                swipeTarget.setText(msg);
                swipeTarget.showTargetView(false);
            }
        };

        // Both extras are read before the first loadData call, so every request carries them.
        // Either one is null if the caller left it out.
        orderNo = getIntent().getStringExtra(ORDER_NO);
        orderType = (ContractService.List.OrderType) getIntent().getSerializableExtra(ORDER_TYPE);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        loadData(true);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean refresh) {
        // refresh is true from the first load, from pull-to-refresh and from a successful signing;
        // it is false only from load-more.
        contractListViewBehavior.request(refresh, orderNo, orderType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code matches the one ContractAdapter uses when it opens an unsigned
        // contract, so a successful signing refreshes the list.
        if (requestCode == ContractAdapter.REQUEST_CONTRACT_VIEW_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadData(true);
            }
        }
    }
}
