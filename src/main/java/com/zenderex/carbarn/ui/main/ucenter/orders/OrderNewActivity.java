/*
 * Shows a list of new-car orders with pull-to-refresh and load-more, and opens an order's detail
 * screen when an item that has an order is tapped. onCreate binds the views and then calls init,
 * which creates the adapter, an anonymous NewOrdersPageBehavior that puts each result into the
 * adapter and the title, and the swipe listeners. Refresh and load-more both go through loadData,
 * which records the mode in isLoadMore before asking the behavior for data. The header's left
 * button and the back key both return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderVehicleNewVo;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.StubActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewOrdersAdapter;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewOrdersDetailsActivity;

import java.util.List;

public class OrderNewActivity extends StubActivity {

    @BindView(R.id.list_view)
    ListView vehicleNewList;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView emptyBehavior;
    @BindView(R.id.header)
    HeaderView header;

    private VehicleNewOrdersAdapter adapter;
    /**
     * True only while the latest request is a load-more; onNomoreData reads it so the "no more
     * data" toast shows on load-more and not on refresh.
     */
    boolean isLoadMore;

    /**
     * Uses the bound header, list, refresh layout and empty view, so it must run after
     * ButterKnife.bind or these fields are still null.
     */
    private void init() {
        header.simulateStatusBar(this);
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(mContext, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes the personal tab id under "itemBar"; the back-key path in onKeyDown sends
                // no such extra.
                mainIntent.putExtra("itemBar", R.id.personal_bar);
                startActivity(mainIntent);
            }
        });
        adapter = new VehicleNewOrdersAdapter(mContext);
        vehicleNewList.setAdapter(adapter);
        vehicleNewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items without an order are ignored, so a tap on them opens nothing.
                if (adapter.getItem(position).getOrder() == null) {
                    return;
                }
                Intent intent = new Intent(mContext, VehicleNewOrdersDetailsActivity.class);
                // Takes the order of the item; a booking item has none.
                intent.putExtra("orderNo", adapter.getItem(position).getOrder().getOrderNo());
                startActivity(intent);
            }
        });
        // The behavior receives the empty-data view and the refresh layout and calls back into
        // this activity through the methods overridden below.
        ordersListBehavior = new NewOrdersPageBehavior(mContext, emptyBehavior, refreshLayout) {
            @Override
            public void renderView(List datas, long pageCount) {
                // Replaces the adapter's items with the list the behavior hands over.
                OrderNewActivity.this.adapter.setItems(datas);
                // With pageCount 12 the title ends in "(12)"; with 0 or a negative count the plain
                // title is shown.
                if(pageCount>0){
                    OrderNewActivity.this.header.setTitle("新车订单"+"("+pageCount+")");
                }else{
                    OrderNewActivity.this.header.setTitle("新车订单");
                }
            }
            @Override
            public void onError(String msg) {
                ViewUtils.toastMessage(mContext, msg);
            }

            @Override
            public void onNomoreData() {
                if (OrderNewActivity.this.isLoadMore)
                    ViewUtils.toastMessage(mContext, "没有更多数据了");
                // Stops the load-more indicator whether or not the toast was shown.
                OrderNewActivity.this.refreshLayout.setLoadingMore(false);
            }
        };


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
    }


    private void loadData(boolean refresh) {
        // Set before the request so callbacks fired by this request see the right mode.
        isLoadMore = !refresh;
        ordersListBehavior.request(refresh);
    }


    /**
     * Assigned in init; loadData depends on it, so it must not be called before init.
     */
    @TrashMonitor NewOrdersPageBehavior ordersListBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_order_new_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes to the front, including the first
        // time after onCreate.
        loadData(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero limits this to the first key-down event, so holding the back key
        // does not start MainActivity again and again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent mainIntent = new Intent(mContext, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
