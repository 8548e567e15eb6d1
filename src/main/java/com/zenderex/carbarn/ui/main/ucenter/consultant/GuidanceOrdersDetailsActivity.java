/*
 * Shows the details of one used-vehicle order to a consultant and lets them act on it. init takes
 * the order either directly from the "order" intent extra or by fetching it with the "orderNo"
 * extra. Both routes end in bindView, which fills the views, works out the amounts and chooses
 * which buttons show from the OrderStatus. bindView also keeps the order, its number, the buyer
 * phone and the refund reason in fields that onClick reads later. The freight and logistics
 * screens are started for a result, and image taps come back through onActivityResult to be
 * compressed, uploaded and recorded in imageObjectMap.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.DateUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.OrderPayVo;
import com.zenderex.carbarn.bean.OrderSettlementItemVo;
import com.zenderex.carbarn.bean.OrderVehicleUsedVo;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.OrderStatus;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.bean.enums.SettleType;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.obj.DataImageObject;
import com.zenderex.carbarn.bean.obj.DraweeViewObject;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.helper.OnCompressListener;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.HandleRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserConsultantService;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.ui.main.ucenter.info.ReceiptActivity;
import com.zenderex.carbarn.ui.main.vehicle.OrderRefundActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedOrdersSettlementActivity;
import com.zenderex.carbarn.ui.pubs.ImageViewer;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields that bindView sets and that click handlers and result callbacks
 * read, so most actions assume bindView has already run with a non-null order.
 */
public class GuidanceOrdersDetailsActivity extends SlideBackActivity {

    @BindView(R.id.header) HeaderView header;
    @BindView(R.id.cover_image) SimpleDraweeView coverImage;
    @BindView(R.id.info_text) TextView infoText;
    @BindView(R.id.order_no_text) TextView orderNoText;
    @BindView(R.id.price_text) TextView priceText;
    @BindView(R.id.brand_etc_text) TextView brandEtcText;
    @BindView(R.id.src_image) ImageView srcImage;
    @BindView(R.id.take_type_tip) TextView takeTypeTip;
    @BindView(R.id.transfer_voucher_image) SimpleDraweeView transferVoucherImage;
    @BindView(R.id.set_account_tip) TextView setAccountTip;
    @BindView(R.id.refund_status) TextView refundStatus;            // 退款状态

    // 订单详情
    @BindView(R.id.order_status_text) TextView orderStatusText;
    @BindView(R.id.pickup_type_input) TextView pickupTypeInput;
    @BindView(R.id.pickup_city_input) TextView pickupCityInput;
    @BindView(R.id.freight_text) TextView freightText;
    @BindView(R.id.deposit_text) TextView depositText;
    @BindView(R.id.service_price_text) TextView servicePriceText;
    @BindView(R.id.balance_text) TextView balanceText;
    @BindView(R.id.buyer_name_input) TextView buyerNameInput;
    @BindView(R.id.phone_number_text) TextView phoneNumberText;
    @BindView(R.id.deposit_pact_image) SimpleDraweeView depositPactImage;
    @BindView(R.id.refund_info) View refundInfo;
    @BindView(R.id.help_button) View helpButton;
    @BindView(R.id.settlement_button) View settlementButton;
    @BindView(R.id.freight_button) View freightButton;          // 设置运费
    @BindView(R.id.set_logistics_button) View setLogisticsButton;          // 物流信息
    @BindView(R.id.logistics_button) View logisticsButton;          // 物流信息
    @BindView(R.id.help_info) View helpInfo;
    @BindView(R.id.action_bar) View actionBar;

    @BindView(R.id.pay_price_text) TextView payPriceText;
    @BindView(R.id.pay_type_view) View payTypeView;
    @BindView(R.id.pay_type) TextView payType;

    @BindView(R.id.online_pay) View onlinePay;

    DefaultLoadingProcesser loadingProcesser;
    /**
     * Created only when the order must be fetched by number; its callback hands the parsed order
     * to bindView.
     */
    UserConsultantService.GuidanceOrderDetails guidanceOrderDetails;
    /**
     * Created lazily the first time an APPLY_REFUND order is bound, then reused on later binds.
     */
    UserService.Settlements settlements;

    /**
     * Starts as the intent extra, if any, and is overwritten by the bound order's number, so later
     * requests use the server's value.
     */
    String orderNo;
    Long vehicleId;
    /**
     * Sum shown as the online-pay price: service fee plus deposit, plus freight once it is
     * confirmed. For example 500 + 2000 + 1500 gives 4000.
     */
    double amount;

    UserConsultantService.PrepayProtocol prepayProtocolService;            // 定金协议
    UserConsultantService.SettledCertificate settledCertificateService;    // 过户证书

    HandleRenderBehavior handleRenderBehavior;
    /**
     * Maps the two image view ids to their current image object. A null value means there is no
     * image yet, and uploadImage then offers no "view" item.
     */
    Map<Integer, DraweeViewObject> imageObjectMap;

    /**
     * Both are copied from the bound order and used by the contact and refund buttons.
     */
    String tel, refundCause;
    /**
     * Each dialog is built once on first use and then reused.
     */
    DefaultDialog callDialog, bindSaDialog;

    /**
     * Reused list that holds only the single tapped image when it is passed to ImageViewer.
     */
    ArrayList<DraweeViewObject> imageObjects;           // 查看大图时传给 ImageViewer 的图片列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_consultant_orders_details_activity);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void finish() {
        // Removes the temporary image files that compression leaves in the cache.
        ImageUtils.clearCacheFile(this, "TEMP_IMAGE_");
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // onDestroy also runs when the system destroys the activity without finish(), so clearing
        // here covers that path as well.
        ImageUtils.clearCacheFile(this, "TEMP_IMAGE_");
        super.onDestroy();
    }

    private void init() {
        loadingProcesser = new DefaultLoadingProcesser(mContext);
        header.simulateStatusBar(this);
        orderNo = getIntent().getStringExtra("orderNo");
        // The map must exist before bindView runs, because bindView writes both image entries into
        // it.
        imageObjectMap = new HashMap<>();
        // An empty or missing "orderNo" means the caller passed the full order object instead, so
        // no network request is made.
        if (StringUtils.isEmpty(orderNo)) {
            OrderVehicleUsedVo order = (OrderVehicleUsedVo) getIntent().getSerializableExtra("order");
            bindView(order);
        } else {
            guidanceOrderDetails = new UserConsultantService.GuidanceOrderDetails(new StubRenderBehavior(loadingProcesser) {
                @Override
                public boolean renderView(Context context, Result result) {
                    // On failure only a toast is shown, and the views keep their layout defaults.
                    if (result.isSuccess()) {
                        OrderVehicleUsedVo order = result.formatData(OrderVehicleUsedVo.class);
                        bindView(order);
                    } else
                        ViewUtils.toastMessage(mContext, result.getMessage());

                    return false;
                }

            });
            // The response arrives later through renderView above, so the views are filled
            // asynchronously.
            guidanceOrderDetails.request(mContext, orderNo);
        }
    }

    OrderVehicleUsedVo order;

    /**
     * A null order is ignored completely. Every view and field is left as it was.
     */
    private void bindView(OrderVehicleUsedVo order) {
        if (order != null) {
            this.order = order;
            orderNo = order.getOrderNo();
            tel = order.getBuyerPhoneNumber();
            refundCause = order.getRefundReason();
            VehicleUsedVo vehicle = order.getVehicle();
            if (vehicle != null) {
                // Joins the province, the license date as year/month and the mileage with the 万公里
                // suffix, for example "P 2018/05 3.2万公里".
                infoText.setText(vehicle.getRegionProvince() + " " +
                        DateUtils.transformDate("yyyy/MM", vehicle.getCarLicenseTime()) + " " +
                        vehicle.getFormatedMileage()+"万公里");
            }
            orderNoText.setText(order.getOrderNo());
            orderStatusText.setText(order.getOrderStatus() == null ? "" : order.getOrderStatus().getLabel());
            DataImageObject transferVoucher = null;
            if (StringUtils.notEmpty(order.getSettledCertificate())) {
                transferVoucher = new DataImageObject(order.getSettledCertificate());
                transferVoucher.initImage(transferVoucherImage);
            }
            // The key is stored even when the value is null, so a stale image object from an
            // earlier bind is replaced.
            imageObjectMap.put(R.id.transfer_voucher_image, transferVoucher);
            DataImageObject depositPact = null;
            if (StringUtils.notEmpty(order.getPrepayProtocol())) {
                depositPact = new DataImageObject(order.getPrepayProtocol());
                depositPact.initImage(depositPactImage);
            }
            // Same as the transfer voucher: a null value marks that no deposit pact image exists
            // yet.
            imageObjectMap.put(R.id.deposit_pact_image, depositPact);

            buyerNameInput.setText(order.getBuyerName());
            phoneNumberText.setText(order.getBuyerPhoneNumber());


            if (vehicle != null) {
                vehicleId = vehicle.getVehicleId();
                priceText.setText(vehicle.getFormatedVehiclePrice() + "万");
                brandEtcText.setText(vehicle.getVehicleBrand() + " " +
                        vehicle.getVehicleSeries() + " " +
                        vehicle.getVehicleModel());
                coverImage.setImageURI(vehicle.getCover());


                // A null or negative deposit counts as 0, so it can never lower the amount or
                // raise the balance.
                double depositPrice = vehicle.getDepositPrice() == null || vehicle.getDepositPrice().doubleValue() < 0 ? 0 : vehicle.getDepositPrice().doubleValue();
                double vehiclePrice = vehicle.getVehiclePrice() == null ? 0 : vehicle.getVehiclePrice().doubleValue();
                double servicePrice = vehicle.getServicePrice() == null ? 0 : vehicle.getServicePrice().doubleValue();

                depositText.setText(Helper.moneyFormat(depositPrice) + " 元");         // 定金

                servicePriceText.setText(Helper.moneyFormat(servicePrice) + " 元");
                // For example a 500 service fee and a 2000 deposit give 2500 before any freight is
                // added.
                amount = servicePrice + depositPrice;
                // For example 100000 - 2000 gives 98000. A deposit above the price would go
                // negative, so it is clamped to 0 on the next step.
                Double balance = vehiclePrice - depositPrice;  // 尾款
                balance = balance < 0 ? 0 : balance;
                balanceText.setText(Helper.moneyFormat(balance) + " 元");

                // Stays 0 when src is null or matches none of the three cases, and in that case no
                // source icon is shown.
                int vehicleSourceResId = 0;
                if (vehicle.getSrc() != null) {
                    switch (VehicleSource.valueOf(vehicle.getSrc())) {
                        case PERSONAL:
                            vehicleSourceResId = R.mipmap.vehicle_source_personal;
                            break;
                        case DEALER:
                            vehicleSourceResId = R.mipmap.vehicle_source_dealer;
                            break;
                        case PLATFORM:
                            vehicleSourceResId = R.mipmap.vehicle_source_platform;
                            break;
                    }
                }
                srcImage.setImageResource(vehicleSourceResId);
                PickupType pickupType = order.getTakeType();
                pickupTypeInput.setText(pickupType == null ? "" : pickupType.getLabel());

                // Hidden first and shown again only when a payable amount is known: always for
                // local pickup, and only with confirmed freight otherwise.
                onlinePay.setVisibility(View.GONE);
                // Local pickup has no freight, so the freight is fixed at 0, the freight button is
                // disabled and the amount stays service fee plus deposit.
                if (pickupType == PickupType.LOCAL) {
                    String province = vehicle.getRegionProvince();
                    province = province == null ? "" : province;
                    String region = vehicle.getRegionCity();
                    // A space goes in only when both parts exist: "A"+"B" gives "A B", a null
                    // province gives "B", and a null city gives "A".
                    region = region == null ? "" : ((province.isEmpty() ? "" : " ") + region);
                    pickupCityInput.setText(province + region);

                    freightText.setText("0 元");
                    takeTypeTip.setVisibility(View.GONE);
                    freightButton.setEnabled(false);

                    onlinePay.setVisibility(View.VISIBLE);
                    payPriceText.setText(Helper.moneyFormat(amount) + " 元");
                } else {
                    pickupCityInput.setText(order.getTakeAddress());
                    takeTypeTip.setVisibility(View.VISIBLE);

                    BigDecimal freight = order.getFreightFee();
                    // True when freight is still unset (null or at most 0). Only then can the
                    // consultant set it, and it is not added to amount.
                    boolean freightAble = freight == null || freight.doubleValue() <= 0;
                    freightText.setText(freightAble ? "未确认" : (Helper.moneyFormat(freight.doubleValue()) + " 元"));
                    if (!freightAble) {
                        amount += freight.doubleValue();
                        payPriceText.setText(Helper.moneyFormat(amount) + " 元");
                        onlinePay.setVisibility(View.VISIBLE);
                    }
                    freightButton.setEnabled(freightAble);
                }

                OrderStatus orderStatus = order.getOrderStatus();
                // The help area shows for PREPAY_PAID and SUCCESSFUL, but the help button only for
                // PREPAY_PAID and the settlement button only for SUCCESSFUL.
                helpInfo.setVisibility(orderStatus == OrderStatus.PREPAY_PAID || orderStatus == OrderStatus.SUCCESSFUL ? View.VISIBLE : View.GONE);
                helpButton.setVisibility(orderStatus == OrderStatus.PREPAY_PAID ? View.VISIBLE : View.GONE);
                settlementButton.setVisibility(orderStatus == OrderStatus.SUCCESSFUL ? View.VISIBLE : View.GONE);

                setAccountTip.setText(settedAccount() ? "" : "未设置收款账户，点击设置");

                // Logistics buttons split by status: NOT_PAY shows the freight button, PREPAY_PAID
                // shows the set-logistics button, and every other status shows the read-only
                // logistics button.
                boolean businessFreightStatus = orderStatus == OrderStatus.NOT_PAY;
                freightButton.setVisibility(businessFreightStatus ? View.VISIBLE : View.GONE);
                setLogisticsButton.setVisibility(orderStatus == OrderStatus.PREPAY_PAID ? View.VISIBLE : View.GONE);
                logisticsButton.setVisibility(!businessFreightStatus && orderStatus != OrderStatus.PREPAY_PAID ? View.VISIBLE : View.GONE);
                refundInfo.setVisibility(orderStatus == OrderStatus.APPLY_REFUND ? View.VISIBLE : View.GONE);

                // The action bar stays visible for every status except CANCELED and SUCCESSFUL,
                // and a null status counts as visible.
                actionBar.setVisibility(orderStatus != OrderStatus.CANCELED && orderStatus != OrderStatus.SUCCESSFUL ? View.VISIBLE : View.GONE);

                // Cleared on each bind so a refund label from an earlier order does not stay when
                // the status is no longer APPLY_REFUND.
                refundStatus.setText("");
                if (orderStatus == OrderStatus.APPLY_REFUND) {
                    if (settlements == null) {
                        settlements = new UserService.Settlements(new StubRenderBehavior() {
                            @Override
                            public boolean renderView(Context context, Result result) {
                                if (result.isSuccess()) {
                                    List<OrderSettlementItemVo> settlements = result.formatDatas(OrderSettlementItemVo.class);
                                    // No refund settlement items means the refund is still pending
                                    // (退款中). Any item means it is done (已退款). A failed request
                                    // leaves the text empty.
                                    refundStatus.setText(settlements == null || settlements.size() == 0 ? "退款中" : "已退款");
                                }
                                return false;
                            }
                        });
                    }
                    // Re-requested on every bind with the current order number and the REFUND
                    // type.
                    settlements.request(mContext, orderNo, SettleType.REFUND);
                }


                // No payment type is shown for unpaid or cancelled orders. Otherwise it shows only
                // when the order carries a non-empty pay type.
                if (orderStatus == OrderStatus.CANCELED || orderStatus == OrderStatus.NOT_PAY) {
                    payTypeView.setVisibility(View.GONE);
                }
                else {
                    OrderPayVo orderPay = order.getOrderPay();
                    if (orderPay != null && StringUtils.notEmpty(orderPay.getPayType())) {
                        payType.setText(orderPay.getFormatedPayType());
                        payTypeView.setVisibility(View.VISIBLE);
                    } else
                        payTypeView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 是否设置账户
     */
    private boolean settedAccount() {
        // Reads the logged-in user from the app session. An account counts as set only when bank
        // name, bank number and account name are all non-empty.
        FuUserVo user = AppContext.getInstance().getUserSession().getDetail();
        return !(StringUtils.isEmpty(user.getAccountBankName()) || StringUtils.isEmpty(user.getAccountBankNo()) || StringUtils.isEmpty(user.getAccountName()));
    }

    /**
     * One handler serves all these ids. Cases that read order directly rely on bindView having
     * stored it.
     */
    @OnClick({R.id.vehicle_info, R.id.deposit_pact_image, R.id.transfer_voucher_image, R.id.refund_button,
                     R.id.help_button, R.id.freight_button, R.id.contact_button, R.id.set_logistics_button,
                     R.id.logistics_button, R.id.settlement_button})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.vehicle_info:
                if (order != null && order.getVehicle() != null) {
                    intent = new Intent(mContext, VehicleUsedDetailActivity.class);
                    intent.putExtra("id", order.getVehicle().getVehicleId());
                    startActivity(intent);
                }
                break;
            case R.id.refund_button:
                intent = new Intent(mContext, OrderRefundActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("refundCause", refundCause);
                // Passes whatever refund label is currently shown, which is empty until the
                // settlements request answers.
                intent.putExtra("refundStatus", refundStatus.getText());
                startActivity(intent);
                break;
            case R.id.contact_button:
                call(tel);
                break;
            case R.id.settlement_button:
                // With no receiving account set, the user is sent to ReceiptActivity instead.
                // onResume then refreshes the account tip on return.
                if (settedAccount()) {
                    intent = new Intent(mContext, VehicleUsedOrdersSettlementActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                } else
                    startActivity(ReceiptActivity.class);
                break;
            case R.id.help_button:
                // Assisted settlement needs both a buyer dealer and a buyer SA user. If either is
                // missing, a dialog offers to call customer service instead.
                FuCarDealerVo dealer = order.getBuyerDealer();
                FuCarSaVo saUser = order.getBuyerSaUser();
                if (dealer == null || saUser == null) {
                    if (bindSaDialog == null) {
                        bindSaDialog = new DefaultDialog(mContext);
                        bindSaDialog.setTitle(R.string.alert_dialog_default_title);
                        ((TextView) bindSaDialog.getOkButton()).setText("确定");
                        bindSaDialog.setMessage("该买家尚未指定汽车经纪人，是否联系客服帮助绑定？");
                        bindSaDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
                            @Override
                            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonId) {
                                // ACTION_CALL needs the phone-call permission, so a failure to
                                // start is caught and reported with a toast rather than crashing.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.service_tel)));
                                try {
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    ViewUtils.toastMessage(mContext, R.string.no_competence);
                                }
                            }
                        });
                    }
                    bindSaDialog.show();
                    // Returns instead of breaking so the assist screen below is not started.
                    return;
                }

                intent = new Intent(mContext, ConsultantAssistSettledActivity.class);
                intent.putExtra("order", order);
                startActivity(intent);
                break;
            case R.id.deposit_pact_image:
            case R.id.transfer_voucher_image:
                // Both image views share one flow, and the view id decides which request code and
                // title are used.
                uploadImage(view.getId());
                break;
            case R.id.freight_button:
                Intent freightIntent = new Intent(mContext, SetFreightActivity.class);
                freightIntent.putExtra("orderNo", orderNo);
                // The result comes back in onActivityResult under this code, carrying the new
                // freight.
                startActivityForResult(freightIntent, SET_FREIGHT_REQUEST_CODE);
                break;
            case R.id.set_logistics_button:
                Intent logisticInfoIntent = new Intent(mContext, SetLogisticInfoActivity.class);
                logisticInfoIntent.putExtra("orderNo", orderNo);
                logisticInfoIntent.putExtra("logisticNo", order.getLogisticNo());
                logisticInfoIntent.putExtra("logisticCompany", order.getLogisticCompany());
                startActivityForResult(logisticInfoIntent, SET_LOGISTIC_INFO_REQUEST_CODE);
                break;
            case R.id.logistics_button:
                logisticInfoIntent = new Intent(mContext, SetLogisticInfoActivity.class);
                // Same screen as set-logistics but opened read-only, without the order number and
                // without waiting for a result.
                logisticInfoIntent.putExtra("isView", true);
                logisticInfoIntent.putExtra("logisticNo", order.getLogisticNo());
                logisticInfoIntent.putExtra("logisticCompany", order.getLogisticCompany());
                startActivity(logisticInfoIntent);
                break;
        }
    }


    /**
     * Base codes for the two images. The result switch expects ImageUtils.FROM_CAMERA or
     * FROM_PICTUREUS added to them, so they must not collide with the freight and logistics codes
     * once that is added.
     */
    private static final int DEPOSIT_PACT_CODE                          = 12;               // 定金协议
    private static final int TRANSFER_VOUCHER_CODE                      = 13;               // 过户凭证
    private static final int SET_FREIGHT_REQUEST_CODE                   = 6;
    private static final int SET_LOGISTIC_INFO_REQUEST_CODE             = 16;

    private void uploadImage(int viewId) {
        DraweeViewObject imageObject = imageObjectMap.get(viewId);
        // Any id other than the deposit pact falls back to the transfer voucher code.
        int code = viewId == R.id.deposit_pact_image ? DEPOSIT_PACT_CODE : TRANSFER_VOUCHER_CODE;
        ActionSheet sheet;
        // With an existing image, the chooser gets an extra "查看" (view) item. Without one, it gets
        // only what chooseImage adds for an empty item array.
        if (imageObject != null) {
            if (imageObjects == null)
                imageObjects = new ArrayList<>();

            imageObjects.clear();
            imageObjects.add(imageObject);

            sheet = ImageUtils.chooseImage(this, code, new ImageUtils.ImageActionSheetItem[] {
                    new ImageUtils.ImageActionSheetItem("查看") {
                        @Override
                        public void onInitializeItem(ActionSheet parentView, TextView itemView, String item, int postion) {
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closes the sheet before starting the viewer, so it is not
                                    // still showing on return.
                                    parentView.dismiss();
                                    Intent intent = new Intent(mContext, ImageViewer.class);
                                    intent.putExtra("title", viewId == R.id.deposit_pact_image ? "订金协议" : "过户凭证");
                                    // Passes the one-element list built above. The title follows
                                    // the tapped view.
                                    intent.putParcelableArrayListExtra("images", imageObjects);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
            });
        } else
            sheet = ImageUtils.chooseImage(this, code, new ImageUtils.ImageActionSheetItem[0]);

        sheet.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, including the image
        // picks.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case SET_FREIGHT_REQUEST_CODE:
                if (data != null) {
                    // A missing extra gives 0. Only the text and the button change here; amount
                    // and the online-pay price are not recalculated.
                    double freight = data.getDoubleExtra("freight", 0.0);
                    freightButton.setEnabled(false);
                    freightText.setText(Helper.moneyFormat(freight) + " 元");
                }
                break;
            case SET_LOGISTIC_INFO_REQUEST_CODE:
                if (data != null) {
                    // Updates the in-memory order so later logistics taps pass the new company and
                    // number without reloading the order.
                    order.setLogisticCompany(data.getStringExtra("logisticCompany"));
                    order.setLogisticNo(data.getStringExtra("logisticNo"));
                }
                break;
            case ImageUtils.FROM_CAMERA + DEPOSIT_PACT_CODE:
            case ImageUtils.FROM_PICTUREUS + DEPOSIT_PACT_CODE:
                // Compression is asynchronous. The callback takes only the first compressed image
                // and ignores an empty result.
                ImageUtils.getFileBitmapObject(mContext, requestCode, DEPOSIT_PACT_CODE, data, 256, 1080, 1080, new OnCompressListener() {
                    @Override
                    public void onCompressed(List<FileImageObject> images) {
                        if (images != null && images.size() > 0) {
                            final FileImageObject depositPactBitmap = images.get(0);
                            final File prepayProtocol = depositPactBitmap.getFile();
                            // The behavior is shared by both upload services and created once. Its
                            // response handler is replaced before each upload, so the handler set
                            // last receives the next response.
                            if (handleRenderBehavior == null)
                                handleRenderBehavior = new HandleRenderBehavior(loadingProcesser);
                            if (prepayProtocolService == null)
                                prepayProtocolService = new UserConsultantService.PrepayProtocol(handleRenderBehavior);
                            handleRenderBehavior.setResponseHandle(new StubRenderBehavior.ResponseHandle() {
                                @Override
                                public void onResponse(Result result) {
                                    if (result.isSuccess()) {
                                        // The preview and the map entry change only after the
                                        // server accepts the file, so a failed upload keeps the
                                        // old image and the "view" option as they were.
                                        depositPactImage.setImageURI(Uri.fromFile(prepayProtocol));
                                        imageObjectMap.put(R.id.deposit_pact_image, depositPactBitmap);
                                    } else
                                        toastMessage(result.getMessage());
                                }
                            });
                            // Sends the compressed file for the current order number. The loading
                            // processer passed to the behavior covers the wait.
                            prepayProtocolService.request(mContext, orderNo, prepayProtocol);
                        }
                    }
                });
                break;
            case ImageUtils.FROM_CAMERA + TRANSFER_VOUCHER_CODE:
            case ImageUtils.FROM_PICTUREUS + TRANSFER_VOUCHER_CODE:
                // Same flow as the deposit pact, but through the settled-certificate service and
                // the transfer voucher view.
                ImageUtils.getFileBitmapObject(mContext, requestCode, TRANSFER_VOUCHER_CODE, data, 256, 1080, 1080, new OnCompressListener() {
                    @Override
                    public void onCompressed(List<FileImageObject> images) {
                        if (images != null && images.size() > 0) {
                            final FileImageObject transferVoucherBitmap = images.get(0);
                            final File settledCertificate = transferVoucherBitmap.getFile();
                            if (handleRenderBehavior == null)
                                handleRenderBehavior = new HandleRenderBehavior(loadingProcesser);
                            if (settledCertificateService == null)
                                settledCertificateService = new UserConsultantService.SettledCertificate(handleRenderBehavior);
                            handleRenderBehavior.setResponseHandle(new StubRenderBehavior.ResponseHandle() {
                                @Override
                                public void onResponse(Result result) {
                                    if (result.isSuccess()) {
                                        transferVoucherImage.setImageURI(Uri.fromFile(settledCertificate));
                                        imageObjectMap.put(R.id.transfer_voucher_image, transferVoucherBitmap);
                                    } else
                                        toastMessage(result.getMessage());
                                }
                            });
                            settledCertificateService.request(mContext, orderNo, settledCertificate);
                        }
                    }
                });
                break;
        }

    }

    /**
     * The dialog is built once, but its message and OK listener are reset on every call, so the
     * number dialed is always the latest tel.
     */
    private void call(final String tel) {
        if (callDialog == null) {
            callDialog = new DefaultDialog(mContext);
            callDialog.setTitle("联系买家");
            ((TextView) callDialog.getOkButton()).setText("呼叫");
        }

        callDialog.setMessage(tel);

        callDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonId) {
                // A failed start, such as when the call permission is missing, shows the
                // no-permission toast.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ViewUtils.toastMessage(mContext, R.string.no_competence);
                }
            }
        });

        callDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the session on each resume, so the tip clears after the user sets an account
        // elsewhere and comes back.
        setAccountTip.setText(settedAccount() ? "" : "未设置收款账户，点击设置");
    }
}
