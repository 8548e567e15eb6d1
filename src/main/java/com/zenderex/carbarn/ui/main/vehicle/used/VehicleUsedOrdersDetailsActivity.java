/*
 * Shows one used-vehicle order. The order comes either from a serialized "order" extra or, when an
 * "orderNo" extra is present, from an OrderDetails request. bindView then fills in the price
 * breakdown, the pickup details and the buttons for the order's status. bindView also stores the
 * order number, refund reason, vehicle id and payable amount, which onClick later passes to the
 * payment, refund, logistics and vehicle-detail screens. Service request objects and dialogs are
 * created on first use and then reused. Back navigation, from either the header button or the back
 * key, goes through finishPage to the used-order list.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.DateUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.OrderPayVo;
import com.zenderex.carbarn.bean.OrderSettlementItemVo;
import com.zenderex.carbarn.bean.OrderVehicleUsedVo;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.OrderStatus;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.bean.enums.SettleType;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.StubActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.service.VehicleUsedOrderService;
import com.zenderex.carbarn.service.VehicleUsedService;
import com.zenderex.carbarn.ui.main.ucenter.consultant.SetLogisticInfoActivity;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrderUsedActivity;
import com.zenderex.carbarn.ui.main.vehicle.OrderRefundActivity;
import com.zenderex.carbarn.ui.pubs.OrdersPayActivity;

import java.math.BigDecimal;
import java.util.List;

public class VehicleUsedOrdersDetailsActivity extends StubActivity {

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.src_image)
    ImageView srcImage;

    @BindView(R.id.info_text)
    TextView infoText;

    @BindView(R.id.price_text)
    TextView priceText;

    @BindView(R.id.order_status_text)
    TextView orderStatusText;

    @BindView(R.id.order_no_text)
    TextView orderNoText;

    @BindView(R.id.brand_etc_text)
    TextView brandEtcText;

    @BindView(R.id.deposit_text)
    TextView depositText;

    @BindView(R.id.service_price_text)
    TextView servicePriceText;

    @BindView(R.id.balance_text)
    TextView balanceText;

    @BindView(R.id.pay_price_text)
    TextView payPriceText;

    @BindView(R.id.freight_text)
    TextView freightText;

    @BindView(R.id.buyer_name_input)
    TextView buyerNameInput;

    @BindView(R.id.pickup_type_input)
    TextView pickupTypeInput;

    @BindView(R.id.phone_number_text)
    TextView phoneNumberText;

    @BindView(R.id.take_type_tip)
    TextView takeTypeTip;

    @BindView(R.id.pickup_city_input)
    TextView pickupCityInput;

    @BindView(R.id.online_pay)
    View onlinePay;

    @BindView(R.id.refund_status)
    TextView refundStatus;

    @BindView(R.id.pay_type)
    TextView payType;

    @BindView(R.id.pay_type_view)
    View payTypeView;

    @BindView(R.id.refund_info)
    View refundInfo;

    @BindView(R.id.action_bar)
    View actionBar;

    @BindView(R.id.cancel_button)
    View cancelButton;

    @BindView(R.id.pay_button)
    View payButton;

    @BindView(R.id.cover_image)
    SimpleDraweeView coverImage;

    @BindView(R.id.logistics_button)
    View logisticsButton;

    @BindView(R.id.call_servier_button)
    View callServierButton;

    /**
     * Set by bindView from the order's vehicle; the contact button only requests the adviser's
     * phone when this is non-null.
     */
    Long vehicleId;

    String refundCause;

    /**
     * Payable amount: deposit plus service price, plus freight for non-local pickup once a
     * positive fee is known. For example, deposit 5000, service 500 and freight 800 give 6300,
     * which the pay button sends to the payment screen.
     */
    double amount;

    String orderNo;

    /**
     * Cached after the first successful adviser lookup, so later contact taps dial without another
     * request.
     */
    String tel;

    VehicleUsedService.SaDetail saDetail;

    UserService.Settlements settlements;

    DefaultDialog cancelOrderDialog, serviceDialog, callDialog;

    OrderVehicleUsedVo order;

    VehicleUsedOrderService.OrderDetails orderDetails;

    DefaultLoadingProcesser loadingProcesser;

    VehicleUsedOrderService.Cancel cancel;

    /**
     * Runs from onCreate after ButterKnife.bind, so the bound views are available here.
     */
    private void init() {
        loadingProcesser = new DefaultLoadingProcesser(mContext);
        header.simulateStatusBar(this);
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishPage();
            }
        });

        orderNo = getIntent().getStringExtra("orderNo");
        // With no order number, the order comes straight from the intent; bindView returns early
        // if that extra is missing.
        if (StringUtils.isEmpty(orderNo)) {
            OrderVehicleUsedVo order = (OrderVehicleUsedVo) getIntent().getSerializableExtra("order");

            bindView(order);
        } else {
            // The request object is built once, and its callback renders the fetched order through
            // the same bindView path.
            if (orderDetails == null) {
                orderDetails = new VehicleUsedOrderService.OrderDetails(new StubRenderBehavior(loadingProcesser) {
                    @Override
                    public boolean renderView(Context context, Result result) {
                        if (result.isSuccess()) {
                            OrderVehicleUsedVo o = result.formatData(OrderVehicleUsedVo.class);
                            bindView(o);
                        } else {
                            ViewUtils.toastMessage(mContext, result.getMessage());
                        }

                        return false;
                    }
                });
            }
            orderDetails.request(mContext, orderNo);
        }
    }

    /**
     * A null order changes nothing. Order number, status, buyer name and phone are set for any
     * order, but prices, pickup details and button states are only set when the order carries a
     * vehicle; otherwise those views keep their layout values.
     */
    private void bindView(OrderVehicleUsedVo o) {
        if (o == null) {
            return;
        }
        this.order = o;
        // Overwrites orderNo so that cancel, pay, refund and refund-status requests use the bound
        // order's number, even when the page was opened with a serialized order.
        orderNo = o.getOrderNo();
        refundCause = o.getRefundReason();
        VehicleUsedVo vehicle = o.getVehicle();
        if (vehicle != null) {
            infoText.setText(vehicle.getRegionProvince() + " " + DateUtils.transformDate("yyyy/MM", vehicle.getCarLicenseTime()) + " " + vehicle.getFormatedMileage()
                    + "万公里");
        }
        orderNoText.setText(o.getOrderNo());
        orderStatusText.setText(o.getOrderStatus() == null ? "" : o.getOrderStatus().getLabel());
        buyerNameInput.setText(o.getBuyerName());
        phoneNumberText.setText(o.getBuyerPhoneNumber());

        if (vehicle != null) {
            vehicleId = vehicle.getVehicleId();
            priceText.setText(vehicle.getFormatedVehiclePrice() + "万");
            brandEtcText.setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
            coverImage.setImageURI(vehicle.getCover());

            // Missing or negative deposits count as 0, and missing prices as 0. The balance is
            // price minus deposit, floored at 0: a price of 100000 with a deposit of 5000 shows
            // 95000, while a deposit above the price shows 0.
            double deposit = vehicle.getDepositPrice() == null || vehicle.getDepositPrice().doubleValue() < 0 ? 0 : vehicle.getDepositPrice().doubleValue();
            double total = vehicle.getVehiclePrice() == null ? 0 : vehicle.getVehiclePrice().doubleValue();
            double servicePrice = vehicle.getServicePrice() == null ? 0 : vehicle.getServicePrice().doubleValue();
            depositText.setText(Helper.moneyFormat(deposit) + " 元");
            servicePriceText.setText(Helper.moneyFormat(servicePrice) + " 元");
            // amount is reassigned here rather than added to, so binding again does not add
            // freight twice.
            amount = deposit + servicePrice;
            double balance = total - deposit;
            if (balance < 0) {
                balance = 0;
            }
            balanceText.setText(Helper.moneyFormat(balance) + " 元");
            // Stays 0 when the vehicle has no source or its source matches none of the three
            // cases.
            int srcResId=0;
            if (vehicle.getSrc() != null){
                switch(VehicleSource.valueOf(vehicle.getSrc())){
                    case PERSONAL:
                        srcResId = R.mipmap.vehicle_source_personal;
                        break;
                    case DEALER:
                        srcResId =  R.mipmap.vehicle_source_dealer;
                        break;

                    case PLATFORM:
                        srcResId =  R.mipmap.vehicle_source_platform;
                        break;
                }
            }
            srcImage.setImageResource(srcResId);

            PickupType pickupType = o.getTakeType();
            pickupTypeInput.setText(pickupType == null ? "" : pickupType.getLabel());

            // Hidden first; each pickup branch below shows it only when a payable total is known.
            onlinePay.setVisibility(View.GONE);
            // Local pickup has no freight, so the total is just deposit plus service price and
            // paying is allowed at once.
            if (pickupType == PickupType.LOCAL) {
                String regionProvince = vehicle.getRegionProvince();
                regionProvince = regionProvince == null ? "" : regionProvince;

                String regionCity = vehicle.getRegionCity();
                // A space is added before the city only when a province precedes it: province "A"
                // and city "B" give "A B", and no province gives "B".
                regionCity = regionCity == null ? "" : (StringUtils.isEmpty(regionProvince) ? regionCity : " " + regionCity);
                pickupCityInput.setText(regionProvince + regionCity);
                freightText.setText("0 元");
                takeTypeTip.setVisibility(View.GONE);
                payButton.setEnabled(true);
                onlinePay.setVisibility(View.VISIBLE);
                payPriceText.setText(Helper.moneyFormat(amount) + " 元");
            } else {
                pickupCityInput.setText(o.getTakeAddress());
                takeTypeTip.setVisibility(View.VISIBLE);
                BigDecimal freightFee = o.getFreightFee();
                // A missing or non-positive freight fee means freight is unconfirmed. The pending
                // label is shown, freight is left out of amount, the total line stays hidden and
                // the pay button is disabled.
                boolean feeEmptyFlag = freightFee == null || freightFee.doubleValue() <= 0;
                freightText.setText(feeEmptyFlag ? "待确认" : Helper.moneyFormat(freightFee.doubleValue()) + " 元");
                if (!feeEmptyFlag) {
                    amount += freightFee.doubleValue();
                    payPriceText.setText(Helper.moneyFormat(amount) + " 元");
                    onlinePay.setVisibility(View.VISIBLE);
                }
                payButton.setEnabled(!feeEmptyFlag);
            }

            OrderStatus orderStatus = o.getOrderStatus();
            // Only orders awaiting payment get pay and cancel; every other status gets the
            // logistics button instead.
            boolean waitingPayFlag = orderStatus == OrderStatus.NOT_PAY; // 是否为待支付
            payButton.setVisibility(waitingPayFlag ? View.VISIBLE : View.GONE);
            cancelButton.setVisibility(waitingPayFlag ? View.VISIBLE : View.GONE);
            logisticsButton.setVisibility(!waitingPayFlag ? View.VISIBLE : View.GONE);

            boolean applyRefundFlag = orderStatus == OrderStatus.APPLY_REFUND;
            callServierButton.setVisibility(applyRefundFlag ? View.VISIBLE : View.GONE);
            refundInfo.setVisibility(applyRefundFlag ? View.VISIBLE : View.GONE);
            // Canceled and successful orders have no actions, so the whole action bar is hidden.
            actionBar.setVisibility(orderStatus != OrderStatus.CANCELED && orderStatus != OrderStatus.SUCCESSFUL ? View.VISIBLE : View.GONE);
            // Cleared before the asynchronous refund lookup, so text from an earlier order is not
            // shown. The refund button passes this text on to the refund screen.
            refundStatus.setText("");

            // Refund settlements are looked up for this order. Any returned item shows the
            // refunded label, and a null or empty list shows the in-progress label. A failed
            // request leaves the text blank.
            if (orderStatus == OrderStatus.APPLY_REFUND) {
                if (settlements == null) {
                    settlements = new UserService.Settlements(new StubRenderBehavior() {
                        @Override
                        public boolean renderView(Context context, Result result) {
                            if (result.isSuccess()) {
                                List<OrderSettlementItemVo> settlementItemList = result.formatDatas(OrderSettlementItemVo.class);
                                refundStatus.setText(settlementItemList != null && settlementItemList.size() != 0 ? "已退款" : "退款中");
                            }

                            return false;
                        }
                    });
                }
                settlements.request(mContext, orderNo, SettleType.REFUND);
            }

            // The payment method is shown only for orders that are neither canceled nor unpaid,
            // and only when the order carries a non-empty pay type.
            if (orderStatus != OrderStatus.CANCELED && orderStatus != OrderStatus.NOT_PAY) {
                OrderPayVo orderPay = o.getOrderPay();
                if (orderPay != null && StringUtils.notEmpty(orderPay.getPayType())) {
                    payType.setText(orderPay.getFormatedPayType());
                    payTypeView.setVisibility(View.VISIBLE);
                } else {
                    payTypeView.setVisibility(View.GONE);
                }
            } else {
                payTypeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler for every action view; each case reads state that bindView stored.
     */
    @OnClick({R.id.cancel_button, R.id.vehicle_info, R.id.refund_button, R.id.pay_button, R.id.logistics_button, R.id.contact_button, R.id.call_servier_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                getCancelOrderDialog().show();
                break;
            case R.id.vehicle_info:
                if (order != null && order.getVehicle() != null) {
                    Intent intent = new Intent(mContext, VehicleUsedDetailActivity.class);
                    intent.putExtra("id", order.getVehicle().getVehicleId());
                    startActivity(intent);
                }
                break;
            case R.id.refund_button:
                Intent intent = new Intent(mContext, OrderRefundActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("refundCause", refundCause);
                intent.putExtra("refundStatus", refundStatus.getText());
                startActivity(intent);
                break;
            case R.id.contact_button:
                // The first tap fetches the adviser for the bound vehicle and dials once the phone
                // is returned; later taps reuse the cached number.
                if (StringUtils.isEmpty(tel)) {
                    if (saDetail == null) {
                        saDetail = new VehicleUsedService.SaDetail(new StubRenderBehavior(loadingProcesser) {
                            @Override
                            public boolean renderView(Context context, Result result) {
                                if (result.isSuccess()) {
                                    FuCarSaVo sa = result.formatData(FuCarSaVo.class);
                                    tel = sa.getFuUser().getPhoneNumber();
                                    call(tel);
                                }
                                return false;
                            }
                        });
                    }
                    if (vehicleId != null) {
                        saDetail.request(mContext, vehicleId.longValue());
                    }
                } else {
                    call(tel);
                }
                break;
            case R.id.call_servier_button:
                if (serviceDialog == null) {
                    serviceDialog = Helper.callServerDialog(this);
                }
                serviceDialog.show();
                break;
            case R.id.pay_button:
                // Guards against a missing order number before opening payment with the amount
                // computed in bindView.
                if (StringUtils.isEmpty(orderNo)) {
                    ViewUtils.toastMessage(mContext, "订单信息异常，请返回重试");
                    break;
                }
                Intent intent_pay = new Intent(mContext, OrdersPayActivity.class);
                intent_pay.putExtra("orderNo", orderNo);
                intent_pay.putExtra("amount", amount);
                intent_pay.putExtra("type", VehicleType.VEHICLE_USED);
                startActivity(intent_pay);
                break;
            case R.id.logistics_button:
                // Opens the logistics screen in view mode with the bound order's tracking number
                // and company.
                Intent intent_logistics = new Intent(mContext, SetLogisticInfoActivity.class);
                intent_logistics.putExtra("isView", true);
                intent_logistics.putExtra("logisticNo", order.getLogisticNo());
                intent_logistics.putExtra("logisticCompany", order.getLogisticCompany());
                startActivity(intent_logistics);
                break;
        }

    }

    /**
     * The dialog is built once, but its message and listener are replaced on every call so that OK
     * dials the number passed in. Any exception from starting the call intent is caught and turned
     * into a toast.
     */
    private void call(final String tel) {
        if (callDialog == null) {
            callDialog = new DefaultDialog(mContext);
            callDialog.setTitle("联系汽车经纪人");
            ((TextView) callDialog.getOkButton()).setText("呼叫");
        }
        callDialog.setMessage(tel);
        callDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog dialog, View view, int id) {
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tel));
                try {
                    startActivity(phoneIntent);
                } catch (Exception e) {
                    ViewUtils.toastMessage(mContext, R.string.no_competence);
                }
            }
        });
        callDialog.show();
    }

    /**
     * The dialog is created once. Confirming sends a Cancel request for the current orderNo: on
     * success it opens the used-vehicle order list, and on failure it shows the server message.
     */
    private DefaultDialog getCancelOrderDialog() {
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new DefaultDialog(mContext);
            cancelOrderDialog.setTitle(R.string.alert_dialog_default_title);
            cancelOrderDialog.setMessage("确定要取消订单吗?");
            ((TextView) cancelOrderDialog.getOkButton()).setText("确定");
            ((TextView) cancelOrderDialog.getCancelButton()).setText("取消");
            cancelOrderDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
                @Override
                public void onOkButtonClick(DefaultDialog dialog, View view, int id) {
                    if (cancel == null) {
                        cancel = new VehicleUsedOrderService.Cancel(new StubRenderBehavior() {
                            @Override
                            public boolean renderView(Context context, Result result) {
                                if (result.isSuccess()) {
                                    Intent intent = new Intent(context, OrderUsedActivity.class);
                                    intent.putExtra("type", VehicleType.VEHICLE_USED);
                                    startActivity(intent);
                                } else {
                                    ViewUtils.toastMessage(mContext, result.getMessage());
                                }
                                return false;
                            }
                        });
                    }
                    cancel.request(mContext, orderNo);
                }
            });
        }

        return cancelOrderDialog;
    }

    /**
     * Opens the used-order list instead of finishing directly; FLAG_ACTIVITY_CLEAR_TOP removes
     * this page when that list is already below it in the task.
     */
    private void finishPage() {
        Intent intent = new Intent(mContext, OrderUsedActivity.class);
        intent.putExtra("type", VehicleType.VEHICLE_USED);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before init touches
        // the views.
        setContentView(R.layout.vehicle_used_order_details_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back press, with no key repeat, is routed to finishPage. super.onKeyDown
        // is skipped for it, so the superclass's default back handling does not run; all other
        // keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishPage();
            return false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

}
