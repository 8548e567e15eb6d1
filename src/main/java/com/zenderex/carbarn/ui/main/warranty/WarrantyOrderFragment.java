/*
 * Shows a pull-to-refresh, load-more list of warranty orders and opens WarrantyOrderDetailActivity
 * for a tapped order. onCreateView binds the views, initView wires the adapter, divider and swipe
 * listeners, and the first page is requested once per fragment instance. Every load goes through
 * loadData, which creates OrderListBehavior on first use and tells it whether this is a refresh.
 * The behavior remembers that flag, so renderView can scroll back to the top before handing the
 * list to the adapter.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.WarrantyOrder;
import com.zenderex.carbarn.prolate.adapter.RecyclerViewAdapter;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.WarrantyService;

import java.util.List;

public class WarrantyOrderFragment extends Fragment {


    @BindView(R.id.recyler_view)
    RecyclerView recylerView;

    /**
     * Created in initView and filled only by OrderListBehavior.renderView.
     */
    private WarrantyOrderAdapter mAdapter;

    @BindView(R.id.empty_behavior)
    EmptyDataBehaviorView swipeTarget;

    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    /**
     * Created by loadData on first use and reused for every later request.
     */
    @TrashMonitor
    private OrderListBehavior orderListBehavior;

    /**
     * A field of the fragment instance, so a rebuilt view does not start a second initial load.
     */
    private boolean loadedData = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.warranty_order_fragment, container, false);
        ButterKnife.bind(this, mRootView);
        initView();
        if (!loadedData) {
            loadedData = true;
            loadData(true);
        }
        return mRootView;
    }

    private void initView() {

        mAdapter = new WarrantyOrderAdapter();
        mAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener<WarrantyOrder>() {
            @Override
            public void onItemClick(View v, WarrantyOrder item, int position) {
                // Only the order number is passed; the detail page fetches the full order itself.
                WarrantyOrderDetailActivity.start(getActivity(), item.getOrderNo());
            }
        });

        // Nested scrolling is off for the list; renderView scrolls nestedScrollView to return to
        // the top.
        recylerView.setNestedScrollingEnabled(false);
        recylerView.setHasFixedSize(true);
        recylerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recylerView.setAdapter(mAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Context.getDrawable(int) exists from API 21; older devices go through Resources instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.divider_warranty_list_item));
        } else {
            dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.divider_warranty_list_item));
        }


        recylerView.addItemDecoration(dividerItemDecoration);

        // A pull-down load passes true, like the first load; a pull-up load-more passes false.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadData(true);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

    }


    private void loadData(boolean refresh) {
        if (orderListBehavior == null) {
            orderListBehavior = new OrderListBehavior(getActivity(), swipeTarget, swipeToLoadLayout);
        }
        orderListBehavior.request(getActivity(), refresh);
    }

    class OrderListBehavior extends PageViewServiceBehavior<WarrantyService.Orders, WarrantyOrder> {

        /**
         * Set by request before each call, so renderView knows whether the data came from a
         * refresh.
         */
        boolean refresh;

        public OrderListBehavior(Context context, EmptyDataBehaviorView emptyBehavior, SwipeToLoadLayout refreshLayout) {
            super(context, emptyBehavior, refreshLayout, WarrantyOrder.class);
        }


        @Override
        public void renderView(List<WarrantyOrder> datas, long totalCount) {
            if (refresh) {
                // After a refresh the scroll is posted to nestedScrollView so it runs later on the
                // UI thread and moves the page back to the top; load-more keeps the current
                // position.
                nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
            // Both refreshes and load-more hand setItems the list exactly as the base behavior
            // delivers it.
            mAdapter.setItems(datas);
        }

        @Override
        protected WarrantyService.Orders initService(DataRenderBehavior dataRenderBehavior) {
            return new WarrantyService.Orders(dataRenderBehavior);
        }

        public void request(Context context, boolean refresh) {
            this.refresh = refresh;
            // Forwards the refresh flag to the service that initService created.
            service.request(context, refresh);
        }
    }
}
