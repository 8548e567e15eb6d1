/*
 * Lists the orders of the vehicle whose number arrives in the launching intent's "vehicleNo"
 * extra, and opens the order detail screen for a tapped row. onCreate binds the views and attaches
 * the adapter. It then builds one GuidanceOrders request, whose render callback stores the decoded
 * rows in data and hands them to the adapter, and runs the first load; pull-to-refresh repeats the
 * same load. The click handler reads the same data field, so a tap does something only after a
 * successful response has filled it. The inner adapter fills six text views per row and works out
 * the shown amount from the vehicle's deposit and service price, adding freight for non-local
 * pickup.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderVehicleUsedVo;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.service.UserConsultantService;

import java.math.BigDecimal;
import java.util.List;

public class GuidanceOrdersActivity extends SlideBackActivity {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    @BindView(R.id.header)
    HeaderView header;
    private LoadingProcesser loadingProcesser;
    GuidanceOrdersAdapter adapter;
    String vehicleNo;

    /**
     * Rows from the latest successful response. It is null until then and is replaced, not
     * extended, on each success, so tap positions line up with the rows last given to the adapter.
     */
    List<OrderVehicleUsedVo> data;

    UserConsultantService.GuidanceOrders guidanceOrders;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_consultant_orders_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(GuidanceOrdersActivity.this);
        adapter = new GuidanceOrdersAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps made before the first successful load, while data is still null,
                // and positions beyond the decoded list.
                if (null != data && position < data.size()) {
                    OrderVehicleUsedVo orderVo = data.get(position);

                    Intent intent = new Intent(mContext, GuidanceOrdersDetailsActivity.class);
                    intent.putExtra("orderNo", orderVo.getOrderNo());
                    startActivity(intent);
                }
            }
        });

        // Read once, before the first loadData at the end of onCreate; every refresh reuses the
        // same value.
        vehicleNo = getIntent().getStringExtra("vehicleNo");

        loadingProcesser = new ListViewLoadingProcesser(mContext, refreshLayout, false);

        // A single request object serves the first load and every refresh; a failed result leaves
        // the previous rows on screen.
        guidanceOrders = new UserConsultantService.GuidanceOrders(new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    data = result.formatDatas(OrderVehicleUsedVo.class);
                    adapter.setItems(data);
                }
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {
        // With a missing or empty vehicleNo no request is sent, and the list stays empty.
        if (StringUtils.notEmpty(vehicleNo)) {
            guidanceOrders.request(mContext, vehicleNo);
        }
    }

    /**
     * Binds each OrderVehicleUsedVo to a row; the order of ids returned by getChildViewIds fixes
     * the index that each textView(n) call in update refers to.
     */
    class GuidanceOrdersAdapter extends SingleTypeAdapter<OrderVehicleUsedVo> {

        public GuidanceOrdersAdapter(Activity context) {
            super(context, R.layout.vehicle_consultant_orders_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            return new int[]{
                    R.id.order_no,
                    R.id.order_status,
                    R.id.take_type,
                    R.id.take_address,
                    R.id.buyer_name,
                    R.id.pay_amount
            };
        }

        @Override
        protected void update(int position, OrderVehicleUsedVo item) {

            textView(0).setText(mContext.getString(R.string.order_no_s, item.getOrderNo()));
            textView(1).setText(item.getFormatedOrderStatus());
            textView(2).setText(item.getTakeType().getLabel());
            VehicleUsedVo vehicle = item.getVehicle();

            // A missing or negative deposit counts as 0, and so does a missing service price;
            // deposit 2000 with service price 500 gives 2500.
            double deposit = vehicle.getDepositPrice() == null || vehicle.getDepositPrice().doubleValue() < 0 ? 0 : vehicle.getDepositPrice().doubleValue();
            double servicePrice = vehicle.getServicePrice() == null ? 0 : vehicle.getServicePrice().doubleValue();
            double payAmount = deposit + servicePrice;

            // Local pickup shows the vehicle's region instead of a pickup address and never adds
            // freight to the amount.
            if (item.getTakeType() == PickupType.LOCAL) {
                String province = vehicle.getRegionProvince();
                province = province == null ? "" : province;
                String city = vehicle.getRegionCity();
                // The city gets a leading space only after a non-empty province: province A with
                // city B gives "A B", no province gives "B", and no city gives "A".
                city = city == null ? "" : province.isEmpty() ? city : (" " + city);
                textView(3).setText(province + city);
                textView(5).setText(Helper.moneyFormat(payAmount) + " 元");
            } else {
                textView(3).setText(item.getTakeAddress());
                BigDecimal freightFee = item.getFreightFee();
                // Missing, zero or negative freight shows the freight-pending text instead of an
                // amount; otherwise it is added, so 2500 plus 300 freight shows 2800 in the money
                // format.
                boolean isNoFreight = (freightFee == null || freightFee.doubleValue() <= 0);
                if (!isNoFreight) {
                    payAmount += freightFee.doubleValue();
                    textView(5).setText(Helper.moneyFormat(payAmount) + " 元");
                } else {
                    textView(5).setText("待确认运费");
                }
            }

            textView(4).setText(item.getBuyerName());
        }
    }
}
