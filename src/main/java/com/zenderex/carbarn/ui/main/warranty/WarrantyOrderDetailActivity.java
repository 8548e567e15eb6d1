/*
 * Shows one warranty order that is fetched by its order number. start puts the order number and a
 * from-created-page flag into the intent. onCreate binds the views, reads both extras and asks
 * OrderDetailBehavior to request the order; its renderView passes the parsed WarrantyOrder to
 * bindView. bindView fills the texts, sets panel and button visibility from the order status,
 * warranty type and dealer, and stores order, goodsType and dealerTel for the click handlers. Both
 * the header back button and the hardware back key go through finishPage, which opens the orders
 * list when the page was reached right after creating an order.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.WarrantyOrder;
import com.zenderex.carbarn.bean.enums.OrderVehicleQaStatus;
import com.zenderex.carbarn.bean.enums.VehicleWarrantyType;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.DataServiceBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.service.WarrantyService;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrdersActivity;

public class WarrantyOrderDetailActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.warranty_info)
    View warrantyInfo;
    @BindView(R.id.select_button)
    TextView selectButton;
    @BindView(R.id.brand_etc)
    TextView brandEtc;

    @BindView(R.id.order_number)
    TextView orderNumber;

    @BindView(R.id.buyer_name)
    TextView buyerName;
    @BindView(R.id.phone_number)
    TextView phoneNumber;


    @BindView(R.id.warranty_detail)
    LinearLayout warrantyDetail;


    @BindView(R.id.retail_price)
    TextView retailPrice;

    @BindView(R.id.retail_price_info)
    LinearLayout retailPriceInfo;

    @BindView(R.id.dealer_name)
    TextView dealerName;
    @BindView(R.id.dealer_info)
    LinearLayout dealerInfo;


    @BindView(R.id.contact_dealer)
    TextView contactDealer;
    @BindView(R.id.claims_button)
    TextView claimsButton;
    @BindView(R.id.action_bar)
    LinearLayout actionBar;


    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView emptyDataBehaviorView;

    String goodsNo; //商品编号
    String orderNo; //订单编号
    /**
     * Stays 0 until an order with a settlement item is bound; binding an order without one leaves
     * the previous value in place.
     */
    long settlementItemId; //客户所选服务 字典项id

    VehicleWarrantyType goodsType; //保修类型


    /**
     * Service phone of the bound order's dealer, or an empty string when the order has no dealer;
     * the contact click dials it only when it is not empty.
     */
    String dealerTel;

    /**
     * The last order that bindView received; null until a load succeeds, and handed to
     * Helper.startService by the header's right button.
     */
    WarrantyOrder order;
    /**
     * Read from the FROM_CREATED_PAGE extra; finishPage uses it to choose between opening
     * OrdersActivity and simply finishing.
     */
    boolean fromCreatedPage;


    /**
     * Intent extra keys shared by start and onCreate, so the writer and the reader always use the
     * same names.
     */
    public static final String ORDER_NO = "orderNo";
    public static final String FROM_CREATED_PAGE = "fromCreatedPage";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warranty_order_detail_activity);
        // Must run before any view field is used, since header and emptyDataBehaviorView stay null
        // until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startService(mContext, order);
            }
        });

        fromCreatedPage = getIntent().getBooleanExtra(FROM_CREATED_PAGE, false);
        // The behavior gets emptyDataBehaviorView, which its onError writes the failure message
        // into.
        OrderDetailBehavior detailBehavior = new OrderDetailBehavior(mContext, emptyDataBehaviorView);

        orderNo = getIntent().getStringExtra(ORDER_NO);

        // The views are filled only when renderView hands the result to bindView; until then order
        // stays null.
        detailBehavior.request(mContext, orderNo);

    }


    /**
     * Fills the page from a loaded order. A null order changes nothing, so the views keep their
     * previous state.
     */
    private void bindView(WarrantyOrder order) {
        if (order != null) {
            this.order = order;
            if (order.getDealerSettlementItem() != null) {
                settlementItemId = order.getDealerSettlementItem().getId();
            }
            OrderVehicleQaStatus orderStatus = order.getOrderStatus();
            goodsNo = order.getGoodsNo();
            time.setText(order.getFormatedCreateTime());
            state.setText(Helper.textStyle(order.getFormatedOrderStatus(), 1));

            typeName.setText(Helper.textStyle(order.getFormatedGoodsType(), 1));
            brandEtc.setText(Helper.textStyle(order.getGoodsName(), 1));

            warrantyInfo.setVisibility(View.VISIBLE);
            warrantyDetail.setVisibility(View.VISIBLE);
            orderNumber.setText(order.getOrderNo());
            buyerName.setText(order.getBuyerName());
            phoneNumber.setText(order.getBuyerMobile());
            // The selling price is shown through Helper.formateMoney rather than as the raw value.
            retailPrice.setText(Helper.formateMoney(order.getSellingPrice()));


            //底部操作按钮状态
            actionBar.setVisibility(View.VISIBLE);
            // Resets every toggled view to the default first (action bar and contact shown, claims
            // and select hidden, price shown), so the status switch below only has to change what
            // differs.
            claimsButton.setVisibility(View.GONE);
            contactDealer.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.GONE);
            retailPriceInfo.setVisibility(View.VISIBLE);

            // WAIT_FOR_CONFIRM hides the warranty panels and the price. SUCCESSFUL swaps the
            // contact button for the claims button. CANCELLED hides the contact button, and also
            // hides the warranty panels when the order has no goods type. Any other status keeps
            // the defaults.
            switch (orderStatus) {
                case WAIT_FOR_CONFIRM:
                    warrantyInfo.setVisibility(View.GONE);
                    retailPriceInfo.setVisibility(View.GONE);
                    warrantyDetail.setVisibility(View.GONE);
                    break;
                case SUCCESSFUL:
                    contactDealer.setVisibility(View.GONE);
                    claimsButton.setVisibility(View.VISIBLE);
                    break;
                case CANCELLED: {
                    if (order.getGoodsType() == null) {
                        warrantyInfo.setVisibility(View.GONE);
                        retailPriceInfo.setVisibility(View.GONE);
                        warrantyDetail.setVisibility(View.GONE);
                    }
                    contactDealer.setVisibility(View.GONE);
                }
                break;
            }


            // Checked after the switch, so a missing goods type hides the warranty panels and the
            // price whatever the status is.
            goodsType = order.getGoodsType();

            if (goodsType == null) {
                warrantyInfo.setVisibility(View.GONE);
                retailPriceInfo.setVisibility(View.GONE);
                warrantyDetail.setVisibility(View.GONE);
            }

            FuCarDealerVo dealer = order.getDealer();
            if (dealer != null) {
                dealerName.setText(dealer.getDealerName());
                dealerInfo.setVisibility(View.VISIBLE);
                dealerTel = dealer.getServiceTel();
            } else {
                dealerInfo.setVisibility(View.GONE);
                // Set to an empty string rather than null, so the contact click's notEmpty check
                // makes that button do nothing.
                dealerTel = "";
            }

        }
    }

    /**
     * Opens the detail page as if it were not reached from order creation.
     */
    public static void start(Context context, String orderNo) {
        start(context, orderNo, false);
    }

    public static void start(Context context, String orderNo, boolean fromCreatedPage) {
        Intent intent = new Intent(context, WarrantyOrderDetailActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra(FROM_CREATED_PAGE, fromCreatedPage);
        context.startActivity(intent);
    }

    /**
     * Shared click handler that the view binding wires to the three clickable views; each case
     * reads state that bindView stored.
     */
    @OnClick({R.id.warranty_detail, R.id.contact_dealer, R.id.claims_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.warranty_detail:
                // goodsType is null before any order is bound, or when the order has none, and
                // then the click does nothing.
                if (goodsType != null) {
                    String page = null;
                    // Each of the three handled warranty types maps to its own description page,
                    // which is opened in WarrantyActivity with false as the last argument.
                    switch (goodsType) {
                        case THREE_PART_REPAIR:
                            page = "https://api.carbarn.example/page/vehicle/qa/goods/three";
                            break;
                        case ALL_REPAIR:
                            page = "https://api.carbarn.example/page/vehicle/qa/goods/all";
                            break;
                        case ALL_THREE_GUARANTEES:
                            page = "https://api.carbarn.example/page/vehicle/qa/goods/allthree";
                            break;
                    }

                    WarrantyActivity.start(mContext, page, false);
                }
                break;
            case R.id.contact_dealer: //联系经销商
                // dealerTel is empty when no dealer was bound, so no call dialog appears.
                if (StringUtils.notEmpty(dealerTel)) {
                    Helper.callDialog(mContext, dealerTel).show();
                }
                break;
            case R.id.claims_button: //理赔
                // Claims always dial the fixed number in the claims_tel string resource, whatever
                // order is shown.
                Helper.callDialog(mContext, getString(R.string.claims_tel)).show();
                break;
        }
    }


    /**
     * Loads one order through WarrantyService.OrderDetail and binds the result. It is an inner
     * class so it can reach bindView and emptyDataBehaviorView.
     */
    class OrderDetailBehavior extends DataServiceBehavior<WarrantyService.OrderDetail> {

        public OrderDetailBehavior(Context context, EmptyDataBehaviorView emptyBehavior) {
            super(context, emptyBehavior, null);
        }

        @Override
        protected WarrantyService.OrderDetail initService(DataRenderBehavior dataRenderBehavior) {
            // Builds the service around the render behavior that the base class passes in.
            return new WarrantyService.OrderDetail(dataRenderBehavior);
        }

        @Override
        public boolean renderView(Context context, Result result) {
            // The result is parsed into a WarrantyOrder; bindView ignores a null value.
            WarrantyOrder warrantyOrder = result.formatData(WarrantyOrder.class);

            bindView(warrantyOrder);
            return false;
        }

        @Override
        public void onError(String msg) {
            // A blank message keeps whatever text the empty view already had;
            // showTargetView(false) is called in either case.
            if (StringUtils.notEmpty(msg)) {
                emptyDataBehaviorView.setText(msg);
            }
            emptyDataBehaviorView.showTargetView(false);
        }

        /**
         * Forwards the order number to the service that initService created.
         */
        public void request(Context context, String orderNo) {
            service.request(context, orderNo);
        }
    }

    /**
     * When the page was opened right after creating an order, leaving starts OrdersActivity
     * instead of calling finish; otherwise the activity just finishes.
     */
    private void finishPage() {
        if (fromCreatedPage) {
            startActivity(OrdersActivity.class);
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is handled here; it goes to finishPage and is
        // not passed to super. Repeats and other keys reach the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishPage();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
