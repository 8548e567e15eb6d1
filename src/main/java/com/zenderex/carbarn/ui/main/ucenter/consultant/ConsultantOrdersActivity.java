/*
 * Shows a consultant's orders in a list that can be pulled to refresh or swiped up to load more,
 * and opens order creation or order details from it. onCreate binds the views, then init wires the
 * header's right button, the adapter, item clicks and the swipe listeners before the first
 * loadData(true), so every handler exists before any request runs. loadData records in isLoadMore
 * whether the call loads more, then asks OrdersPageBehavior for a page; the behavior hands each
 * result to renderView, which fills ConsultantOrdersAdapter and puts the row count in the header
 * title. The right button runs a ConsultantQuery whose response may open
 * ConsultantCreateOrderActivity, and a RESULT_OK return from that screen reloads the list from its
 * first page.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.FuSaJoinapplyDealerVo;
import com.zenderex.carbarn.bean.OrderVehicleNewVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.enums.ApplyDealerState;
import com.zenderex.carbarn.bean.enums.OrderStatus;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserConsultantService;

import java.util.List;

public class ConsultantOrdersActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Shared by the item click listener, which reads rows from it, and by
     * OrdersPageBehavior.renderView, which replaces its items.
     */
    ConsultantOrdersAdapter adapter;

    /**
     * Built in init, not at declaration, because its constructor needs emptyBehavor and
     * loadLayout, which are only set once ButterKnife.bind has run.
     */
    @TrashMonitor
    OrdersPageBehavior ordersListBehavior;

    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView emptyBehavor;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;

    /**
     * True while the latest request is a load-more (refresh false); onNomoreData reads it so the
     * no-more-data toast appears only after a swipe up, not after a refresh.
     */
    boolean isLoadMore;

    /**
     * Runs the dealer-settlement query behind the header's right button; its response decides
     * whether the create-order screen opens.
     */
    @TrashMonitor
    UserConsultantService.ConsultantQuery userConsultantService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_consultant_order_activity);
        // Must run before init, because header, listView, emptyBehavor and loadLayout stay null
        // until it does.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        init();
        // Loads the first page only after init has built the behavior and the adapter that the
        // response will fill.
        loadData(true);
    }

    private void init() {
        // The listener reads userConsultantService when it is clicked, so assigning that field a
        // few lines below is enough, as long as no click arrives before init finishes.
        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userConsultantService.request(mContext);
            }
        });

        userConsultantService = new UserConsultantService.ConsultantQuery(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {
            @Override
            public boolean renderView(Context context, Result response) {
                // Acts only on a successful response whose code is 1003; any other outcome falls
                // through with no message and reaches the return false.
                if (response.isSuccess() && response.getCode() == 1003) {
                    FuCarSaVo settledDealer = response.formatData(FuCarSaVo.class);

                    FuSaJoinapplyDealerVo joinapplyDealer = settledDealer.getFuSaJoinapplyDealer();
                    // A present application with a non-empty state is parsed by enum name, and
                    // only REIVEW_SUCCESS opens the create screen; other states do nothing, and a
                    // missing application or empty state shows the toast instead.
                    if (joinapplyDealer != null && StringUtils.notEmpty(joinapplyDealer.getState())) {
                        ApplyDealerState state = ApplyDealerState.valueOf(joinapplyDealer.getState());
                        if (state == ApplyDealerState.REIVEW_SUCCESS) {
                            Intent i = new Intent(mContext, ConsultantCreateOrderActivity.class);
                            // The whole settlement object goes under the key "carSa", so the
                            // create screen must read that same key.
                            i.putExtra("carSa", settledDealer);
                            // Started for a result with CREATE_ORDER_REQUEST_CODE so that
                            // onActivityResult can reload the list once an order is created.
                            startActivityForResult(i, CREATE_ORDER_REQUEST_CODE);
                        }
                    } else {
                        toastMessage("尚未入驻经销商");
                    }
                }
                return false;
            }
        });


        adapter = new ConsultantOrdersAdapter(mContext);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list adds no header views here, so the click position is the adapter index
                // directly.
                OrderVehicleNewVo item = adapter.getItem(position);
                Intent intent = new Intent(mContext, ConsultantOrderDetailActivity.class);
                // Only the order number is passed, under the key "orderNo"; the detail screen must
                // read that same key.
                intent.putExtra("orderNo", item.getOrderNo());
                startActivity(intent);
            }
        });

        ordersListBehavior = new OrdersPageBehavior(mContext, emptyBehavor, loadLayout);

        loadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

        loadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
    }

    /**
     * refresh true asks the service for the first page and false for the next one; the page is
     * tracked inside the service, not here.
     */
    private void loadData(boolean refresh) {
        isLoadMore = !refresh;
        ordersListBehavior.request(refresh);
    }

    /**
     * Matched only in onActivityResult to tell a return from the create-order screen apart from
     * other results.
     */
    private static final int CREATE_ORDER_REQUEST_CODE = 1635;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a cancelled or failed create screen, leave the list as it is.
        if (requestCode == CREATE_ORDER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                loadData(true);
            }
        }
    }

    /**
     * The position of each id in getChildViewIds is the index that update passes to textView and
     * view.
     */
    class ConsultantOrdersAdapter extends SingleTypeAdapter<OrderVehicleNewVo> {

        public ConsultantOrdersAdapter(Context context) {
            super(context, R.layout.consultant_order_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            // Index order: 0 order number, 1 status, 2 cover image, 3 brand line, 4 price;
            // reordering these ids shifts what update writes into each view.
            return new int[]{
                    R.id.order_no_text,
                    R.id.order_status_text,

                    R.id.cover_image,
                    R.id.brand_etc_text,
                    R.id.price_text,


            };
        }

        @Override
        protected void update(int position, OrderVehicleNewVo order) {

            textView(0).setText(order.getOrderNo());

            OrderStatus orderStatus = order.getOrderStatus();
            // A null status gives empty text, so a reused row does not keep the previous order's
            // status label.
            textView(1).setText(orderStatus == null ? "" : orderStatus.getLabel());
            VehicleNewVo vehicle = order.getVehicle();
            // With no cover the image is set to a null URI, so a reused row does not keep showing
            // the previous vehicle's picture.
            if (StringUtils.notEmpty(vehicle.getConver())) {
                ((SimpleDraweeView) view(2)).setImageURI(vehicle.getConver());
            } else {
                ((SimpleDraweeView) view(2)).setImageURI((String) null);
            }
            // Joins brand, series and model with single spaces; for example "A", "B" and "C"
            // become "A B C".
            textView(3).setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
            // Shows the amount already formatted in units of ten thousand by the order object,
            // with the unit character appended.
            textView(4).setText(order.getFormatedOrderAmountTenThousand() + "万");
        }
    }

    /**
     * Links UserConsultantService.Orders to this screen's list; the base class builds the service
     * through initService and passes page results to renderView.
     */
    class OrdersPageBehavior extends PageViewServiceBehavior<UserConsultantService.Orders, OrderVehicleNewVo> {

        public OrdersPageBehavior(Context context, EmptyDataBehaviorView emptyDataBehaviorView, SwipeToLoadLayout swipeToLoadLayout) {
            super(context, emptyDataBehaviorView, swipeToLoadLayout, OrderVehicleNewVo.class);
        }

        public void request(boolean isRefresh) {
            service.request(mContext, isRefresh);
        }

        @Override
        protected UserConsultantService.Orders initService(DataRenderBehavior dataRenderBehavior) {
            return new UserConsultantService.Orders(dataRenderBehavior);
        }

        @Override
        public void renderView(List<OrderVehicleNewVo> vipList, long totalCount) {
            // The title counts the rows in the list just rendered; for example 12 rows give the
            // title with "(12)", and a null or empty list gives the plain title.
            adapter.setItems(vipList);
            int size = vipList == null ? 0 : vipList.size();
            if (size > 0) {
                header.setTitle("订单管理(" + size + ")");
            } else {
                header.setTitle("订单管理");
            }
        }

        @Override
        public void onError(String message) {
            ViewUtils.toastMessage(mContext, message);
            // Passes false to showTargetView after the error toast, so the empty-data view changes
            // state on a failed load.
            emptyBehavor.showTargetView(false);
        }

        @Override
        public void onNomoreData() {
            // A refresh that finds no more data stays silent; only a load-more shows the toast.
            if (isLoadMore) {
                ViewUtils.toastMessage(mContext, "没有更多数据了");
            }
            // Stops the load-more indicator whether or not the toast was shown.
            loadLayout.setLoadingMore(false);
        }
    }
}
