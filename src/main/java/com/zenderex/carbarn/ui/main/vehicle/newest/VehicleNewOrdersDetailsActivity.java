/*
 * Shows one new-vehicle order and the actions a buyer can take on it. The order arrives either as
 * a serialized "order" extra or is fetched by its "orderNo" extra. Both paths end in bindView,
 * which fills the views and stores the order, its number, refund reason and dealer phone, all of
 * which the click handler reads later. For refund-applied orders bindView also requests refund
 * settlements to set the refund status text, and the refund screen receives that text. An identity
 * check runs on start and, with onActivityResult, decides whether the verification button shows.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.OrderSettlementItemVo;
import com.zenderex.carbarn.bean.OrderVehicleNewVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.enums.OrderStatus;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.bean.enums.SettleType;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.StubActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.ContractService;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.service.VehicleNewOrderService;
import com.zenderex.carbarn.ui.main.contract.ContractActivity;
import com.zenderex.carbarn.ui.main.contract.IdentityVerifiedQueryBehavior;
import com.zenderex.carbarn.ui.main.contract.IdentityVerifiedSheet;
import com.zenderex.carbarn.ui.main.ucenter.consultant.SetLogisticInfoActivity;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrdersActivity;
import com.zenderex.carbarn.ui.main.vehicle.OrderRefundActivity;

import java.util.List;

public class VehicleNewOrdersDetailsActivity extends StubActivity {

    @BindView(R.id.header) HeaderView header;
    @BindView(R.id.name_verified_button) LinearLayout nameVerifiedButton;// 身份认证
    @BindView(R.id.order_no_text) TextView orderNoText;
    @BindView(R.id.order_status_text) TextView orderStatusText;
    @BindView(R.id.cover_image) SimpleDraweeView coverImage;
    @BindView(R.id.brand_etc_text) TextView brandEtcText;
    @BindView(R.id.price_text) TextView priceText;
    @BindView(R.id.refund_status) TextView refundStatus;
    @BindView(R.id.refund_info) LinearLayout refundInfo;
    @BindView(R.id.dealer_name_text) TextView dealerNameText;
    @BindView(R.id.buyer_name_input) TextView buyerNameInput;
    @BindView(R.id.phone_number_text) TextView phoneNumberText;
    @BindView(R.id.pickup_type_input) TextView pickupTypeInput;
    @BindView(R.id.pickup_city_input) TextView pickupCityInput;
    @BindView(R.id.remark_text) TextView remarkText;
    @BindView(R.id.logistics_button) Button logisticsButton;
    @BindView(R.id.congruence_button) Button congruenceButton;
    @BindView(R.id.contact_button) Button contactButton;
    @BindView(R.id.order_price) TextView orderPrice;

    @TrashMonitor UserService.Settlements settlements;
    @TrashMonitor VehicleNewOrderService.OrderDetails orderDetails;
    @TrashMonitor ActionSheet<String> identityVerifiedSheet;
    @TrashMonitor IdentityVerifiedQueryBehavior identityVerifiedQueryBehavior;
    /**
     * Built in init and handed to the order-details request; the settlements request is created
     * without it.
     */
    DefaultLoadingProcesser loadingProcesser;
    DefaultDialog callDialog;
    /**
     * First read from the intent, then overwritten by bindView with the bound order's own number.
     */
    String orderNo;
    String refundCause;
    /**
     * Null until bindView succeeds, so header and click actions that read it see null before the
     * order loads.
     */
    OrderVehicleNewVo order;
    String dealerServiceTel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_new_order_details_activity);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because init sets listeners and visibility on bound views.
        init();
    }

    private void init(){
        loadingProcesser = new DefaultLoadingProcesser(mContext);
        header.simulateStatusBar(this);
        // Passes whatever order is bound when tapped, which is null if the details request has not
        // answered yet.
        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startService(mContext, order);
            }
        });
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        // An empty or absent "orderNo" means the caller supplied the whole order, so no request is
        // made; otherwise the order is loaded by number.
        orderNo = getIntent().getStringExtra("orderNo");
        if(StringUtils.isEmpty(orderNo)){
            bindView((OrderVehicleNewVo) getIntent().getSerializableExtra("order"));
        }else{
            orderDetails = new VehicleNewOrderService.OrderDetails(new StubRenderBehavior(loadingProcesser) {
                @Override
                public boolean renderView(Context context, Result result) {
                    // On failure nothing is bound and the views keep their layout defaults.
                    if(result.isSuccess()){
                        VehicleNewOrdersDetailsActivity.this.bindView(result.formatData(OrderVehicleNewVo.class));
                    }
                    return false;
                }
            });
            orderDetails.request(mContext, orderNo);
        }
        nameVerifiedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is built on the first tap and the same instance is shown on later
                // taps.
                if (identityVerifiedSheet == null) {
                    identityVerifiedSheet = new IdentityVerifiedSheet(mContext);
                }
                identityVerifiedSheet.show();
            }
        });
        // Runs on both load paths, independent of the order request.
        identityVerifiedQueryBehavior = new IdentityVerifiedQueryBehavior();
        identityVerifiedQueryBehavior.request(mContext, new StubRenderBehavior.ResponseHandle() {
            @Override
            public void onResponse(Result result) {
                // The query's success becomes the user's verified flag, is pushed out through
                // updateUserDetail, and hides the button; failure shows it.
                AppContext.userDetail().setIdentityVerified(result.isSuccess());
                AppContext.getInstance().updateUserDetail();
                nameVerifiedButton.setVisibility(result.isSuccess() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * A null order is ignored and earlier state kept. Order number, status, buyer and amount are
     * set whenever the order exists, but price, model, image, dealer, pickup, buttons, refund info
     * and remark are set only when the order has a vehicle.
     */
    private void bindView(OrderVehicleNewVo order){
        if(order != null){
            this.order = order;
            orderNo = order.getOrderNo();
            refundCause = order.getRefundReason();
            VehicleNewVo vehicle = order.getVehicle();
            FuCarDealerVo dealer = order.getDealer();
            // Formats the full amount with Helper.formateMoney and a yuan suffix, while priceText
            // below shows the amount in ten-thousands with its own suffix.
            orderPrice.setText(Helper.formateMoney(order.getOrderAmount()) + "元");
            orderNoText.setText(order.getOrderNo());
            OrderStatus orderStatus = order.getOrderStatus();
            orderStatusText.setText(orderStatus.getLabel());
            buyerNameInput.setText(order.getBuyerName());
            phoneNumberText.setText(order.getBuyerPhoneNumber());
            if(vehicle != null){
                priceText.setText(order.getFormatedOrderAmountTenThousand() + "万");
                brandEtcText.setText(vehicle.getVehicleBrand() + " "
                        + vehicle.getVehicleSeries() + " "
                        + vehicle.getVehicleModel());
                coverImage.setImageURI(vehicle.getConver());
                if(dealer != null){
                    dealerNameText.setText(dealer.getDealerName());
                    // Stays null when the order has no dealer. While it is empty, the contact button
                    // does nothing.
                    dealerServiceTel = dealer.getServiceTel();
                }
                PickupType pickupType = PickupType.valueOf(order.getTakeType());
                pickupTypeInput.setText(pickupType.getLabel());
                // Local pickup shows the dealer's province and region; any other type shows the
                // order's take address.
                if(pickupType == PickupType.LOCAL){
                    String province = dealer != null ? dealer.getProvince() : null;
                    if(province == null){
                        province = "";
                    }
                    // A missing part becomes empty and the space is added only when both exist:
                    // "Guangdong" and "Shenzhen" give "Guangdong Shenzhen", no province gives
                    // "Shenzhen", and neither gives an empty text.
                    String region = dealer != null ? dealer.getRegion() : null;
                    if(region == null){
                        region = "";
                    }else if(!province.isEmpty()){
                        region = " " + region;
                    }
                    pickupCityInput.setText(province + region);
                }else{
                    pickupCityInput.setText(order.getTakeAddress());
                }
                // Logistics is offered only for orders in PREPAY_PAID or APPLY_REFUND.
                boolean isVisianLogisticsButton = (orderStatus == OrderStatus.PREPAY_PAID
                        || orderStatus == OrderStatus.APPLY_REFUND);
                logisticsButton.setVisibility(isVisianLogisticsButton ? View.VISIBLE : View.GONE);
                // The contact button gets weight 1 beside a visible logistics button and weight 2
                // when logistics is gone.
                contactButton.setLayoutParams(new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, isVisianLogisticsButton ? 1 : 2));
                refundInfo.setVisibility(orderStatus == OrderStatus.APPLY_REFUND ? View.VISIBLE : View.GONE);
                // Cleared on every bind so text from an earlier bind never lingers; it stays empty
                // for orders not applying for a refund.
                refundStatus.setText("");
                if(orderStatus == OrderStatus.APPLY_REFUND){
                    // Created on the first refund-applied bind and reused on later binds.
                    if(settlements == null){
                        settlements = new UserService.Settlements(new StubRenderBehavior() {
                            @Override
                            public boolean renderView(Context context, Result result) {
                                if(result.isSuccess()){
                                    List<OrderSettlementItemVo> orderRefundList = result.formatDatas(OrderSettlementItemVo.class);
                                    // A null or empty settlement list shows the refund-in-progress
                                    // label; one or more entries show the refunded label.
                                    refundStatus.setText((orderRefundList == null || orderRefundList.size() == 0) ?
                                            "退款中" : "已退款");
                                }
                                return false;
                            }
                        });
                    }
                    // Uses orderNo just taken from this order, so the query always matches the
                    // bound order.
                    settlements.request(mContext, orderNo, SettleType.REFUND);
                }
                remarkText.setText(StringUtils.isEmpty(order.getRemark()) ? "暂无备注信息" : order.getRemark());
            }
        }
    }

    /**
     * Receives taps forwarded by the view binding for the five listed views and dispatches on the
     * view id.
     */
    @OnClick({R.id.vehicle_info, R.id.refund_button, R.id.contact_button, R.id.logistics_button,
            R.id.congruence_button})
    public void onClick(View v){
        switch(v.getId()){
            case R.id.vehicle_info:// 车源详情
                // Tapping before an order with a vehicle is bound does nothing.
                if(order != null && order.getVehicle() != null){
                    Intent vehicleIntent = new Intent(mContext, VehicleNewDetailActivity.class);
                    vehicleIntent.putExtra("id", order.getVehicle().getVehicleId());
                    startActivity(vehicleIntent);
                }
                break;
            case R.id.refund_button:// 退款
                Intent refundIntent = new Intent(mContext, OrderRefundActivity.class);
                refundIntent.putExtra("orderNo", orderNo);
                refundIntent.putExtra("refundCause",refundCause);
                // Sends the status text as it is at tap time, which is empty if the settlements
                // reply has not arrived.
                refundIntent.putExtra("refundStatus",refundStatus.getText());
                startActivity(refundIntent);
                break;
            case R.id.contact_button:// 联系车商
                if (StringUtils.isEmpty(dealerServiceTel)) break;
                call(dealerServiceTel);
                break;
            case R.id.logistics_button:// 物流
                Intent viewLogisticInfo = new Intent(mContext, SetLogisticInfoActivity.class);
                viewLogisticInfo.putExtra("isView", true);
                viewLogisticInfo.putExtra("logisticNo", order.getLogisticNo());
                viewLogisticInfo.putExtra("logisticCompany", order.getLogisticCompany());
                startActivity(viewLogisticInfo);
                break;
            case R.id.congruence_button:// 签合同
                Intent intent = new Intent(mContext, ContractActivity.class);
                intent.putExtra("orderNo",orderNo);
                intent.putExtra("orderType", ContractService.List.OrderType.VEHICLE_ORDER);
                startActivity(intent);
                break;
        }
    }

    /**
     * The dialog is built once with its title and call-button text; message and listener are
     * replaced on each call so the button dials the number passed this time.
     */
    private void call(final String tel){
        if(callDialog == null){
            callDialog = new DefaultDialog(mContext);
            callDialog.setTitle("联系车商");
            ((TextView)callDialog.getOkButton()).setText("呼叫");
        }
        callDialog.setMessage(tel);
        callDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonId) {
                // ACTION_CALL dials without further confirmation; any exception from starting it,
                // such as a denied call permission, shows the no_competence toast instead.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                try{
                    VehicleNewOrdersDetailsActivity.this.startActivity(intent);
                }catch(Exception e){
                    ViewUtils.toastMessage(mContext, R.string.no_competence);
                }
            }
        });
        callDialog.show();
    }

    /**
     * Opens the orders list on its new-vehicle tab; this method itself does not call finish.
     */
    private void finishPage(){
        Intent intent = new Intent(mContext, OrdersActivity.class);
        intent.putExtra("type", VehicleType.VEHICLE_NEW);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for VERIFIED_REQUEST_CODE hides the identity button. Other results leave it as
        // is.
        if(requestCode == IdentityVerifiedSheet.VERIFIED_REQUEST_CODE && resultCode == RESULT_OK){
            nameVerifiedButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press (repeat count 0) opens the orders list and returns
        // false; repeats of a held key and all other keys go to the superclass.
        if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0){
            this.finishPage();
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
