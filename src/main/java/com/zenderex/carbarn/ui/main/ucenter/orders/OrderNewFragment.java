/*
 * Shows the new-car orders list on a pager page. onCreateView inflates the layout, puts a
 * VehicleNewOrdersAdapter on the ListView and builds a NewOrdersPageBehavior whose renderView
 * replaces the adapter's items. Pull-to-refresh requests with true and load-more with false. A
 * first refreshing request goes out before the view is returned, so the page starts loading as
 * soon as it is created.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewOrdersAdapter;

import java.util.List;

/**
 * Orders tab of OrdersActivity: new-car orders and bookings; each row opens its own detail.
 */
public class OrderNewFragment extends Fragment {

    private VehicleNewOrdersAdapter adapter;
    private NewOrdersPageBehavior ordersListBehavior;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.message_view_pager_item_fragment, container, false);
        adapter = new VehicleNewOrdersAdapter(getActivity());
        ((ListView) mRootView.findViewById(R.id.list_view)).setAdapter(adapter);
        SwipeToLoadLayout refreshLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.swipeToLoadLayout);
        // The empty-state view and the refresh layout go to the behavior. The anonymous subclass
        // reads the adapter field, which is already set at this point.
        ordersListBehavior = new NewOrdersPageBehavior(getActivity(),
                (EmptyDataBehaviorView) mRootView.findViewById(R.id.swipe_target), refreshLayout) {
            @Override
            public void renderView(List datas, long pageCount) {
                // The list the behavior delivers replaces the adapter's rows as a whole.
                adapter.setItems(datas);
            }
        };
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ordersListBehavior.request(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ordersListBehavior.request(false);
            }
        });
        // This runs on every onCreateView, so a recreated view loads again from the first page.
        ordersListBehavior.request(true);
        return mRootView;
    }
}
