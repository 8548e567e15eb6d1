/*
 * Lists used-car orders. onCreate sets up the header and a VehicleUsedOrdersAdapter whose rows
 * open VehicleUsedOrdersDetailsActivity. It also builds a UsedOrdersPageBehavior that fills the
 * adapter and writes the total into the title. Loading starts in onResume, not onCreate, so coming
 * back from a detail screen reloads the first page. Back does not finish this activity; it brings
 * MainActivity forward on its personal tab.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderVehicleUsedVo;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.StubActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedOrdersAdapter;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedOrdersDetailsActivity;

import java.util.List;

/**
 * Lists used-car orders; reloads whenever it comes to the front. Back returns to MainActivity's
 * personal tab, like OrderNewActivity.
 */
public class OrderUsedActivity extends StubActivity {

    HeaderView header;
    SwipeToLoadLayout refreshLayout;
    VehicleUsedOrdersAdapter adapter;
    @TrashMonitor
    UsedOrdersPageBehavior ordersListBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_order_new_activity);
        header = (HeaderView) findViewById(R.id.header);
        header.simulateStatusBar(this);
        // Set here before any data arrives; renderView later replaces it with a version that
        // carries the count.
        header.setTitle("二手车订单");
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new VehicleUsedOrdersAdapter(mContext);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current rows, and the order number of that row
                // goes along under the "orderNo" extra.
                Intent intent = new Intent(mContext, VehicleUsedOrdersDetailsActivity.class);
                intent.putExtra("orderNo", adapter.getItem(position).getOrderNo());
                startActivity(intent);
            }
        });
        refreshLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // The empty-state view and the refresh layout are handed to the behavior, which reports
        // pages through renderView.
        ordersListBehavior = new UsedOrdersPageBehavior(mContext,
                (EmptyDataBehaviorView) findViewById(R.id.swipe_target), refreshLayout) {
            @Override
            public void renderView(List<OrderVehicleUsedVo> datas, long totalCount) {
                adapter.setItems(datas);
                // A totalCount of 0 or less keeps the plain title. For example, 12 orders give the
                // title with "(12)" appended.
                header.setTitle(totalCount > 0 ? "二手车订单(" + totalCount + ")" : "二手车订单");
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refreshing request is sent every time the activity resumes, right after onCreate
        // included, so this is where the first load happens.
        ordersListBehavior.request(true);
    }

    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(mContext, MainActivity.class);
        // When MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the activities
        // above it, this one among them. The "itemBar" extra names personal_bar as the tab to
        // show.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("itemBar", R.id.personal_bar);
        startActivity(mainIntent);
    }
}
