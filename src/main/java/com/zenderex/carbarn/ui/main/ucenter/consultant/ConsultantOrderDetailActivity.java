/*
 * Shows one consultant order. The order arrives either serialized in the launching intent or, when
 * an order-number extra is present, is fetched through UserConsultantService.OrderDetails, and
 * both paths end in bindView. bindView stores the order, its number, the refund reason and the
 * dealer phone in fields that the click handler reads later, then fills the text and image views.
 * For orders in refund application it also requests refund settlements and labels the refund state
 * by whether any came back. Clicks open the vehicle detail, the refund screen, or a call
 * confirmation dialog.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.OrderSettlementItemVo;
import com.zenderex.carbarn.bean.OrderVehicleNewVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.enums.OrderStatus;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.bean.enums.SettleType;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserConsultantService;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.ui.main.vehicle.OrderRefundActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;

import java.math.BigDecimal;
import java.util.List;

public class ConsultantOrderDetailActivity extends SlideBackActivity {
    /**
     * Intent extra keys. A non-empty ORDER_NO triggers a network load; otherwise ORDER is expected
     * to hold a serialized OrderVehicleNewVo.
     */
    public static final String ORDER_NO = "orderNo";
    public static final String ORDER = "order";

    /**
     * Created on the first call and then reused for both the buyer and the dealer numbers; its
     * title, message and listener are replaced on each use.
     */
    DefaultDialog callDialog;
    DefaultLoadingProcesser loadingProcesser;

    /**
     * Filled by bindView and read by onClick; until an order is bound they stay null, so the
     * contact button does nothing and the refund screen gets null extras.
     */
    String orderNo;
    String refundCause;
    String dealerServiceTel;
    OrderVehicleNewVo order;
    @TrashMonitor
    UserConsultantService.OrderDetails orderDetails;
    /**
     * Request holders kept in fields; settlements is built once and reused by later bindView
     * calls.
     */
    @TrashMonitor
    UserService.Settlements settlements;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.order_no_text)
    TextView orderNoText;
    @BindView(R.id.order_status_text)
    TextView orderStatusText;
    @BindView(R.id.cover_image)
    SimpleDraweeView coverImage;
    @BindView(R.id.brand_etc_text)
    TextView brandEtcText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.refund_status)
    TextView refundStatus;
    @BindView(R.id.refund_info)
    LinearLayout refundInfo;
    @BindView(R.id.dealer_name_text)
    TextView dealerNameText;
    @BindView(R.id.buyer_name_input)
    TextView buyerNameInput;
    @BindView(R.id.phone_number_text)
    TextView phoneNumberText;
    @BindView(R.id.pickup_type_input)
    TextView pickupTypeInput;
    @BindView(R.id.pickup_city_input)
    TextView pickupCityInput;
    @BindView(R.id.remark_text)
    TextView remarkText;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.brokerage_text)
    TextView brokerageText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consultant_orders_details_activity);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        loadingProcesser = new DefaultLoadingProcesser(mContext);
        header.simulateStatusBar(this);
        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever order bindView last stored, so it is null before any order is
                // bound.
                Helper.startService(mContext, order);
            }
        });

        orderNo = getIntent().getStringExtra(ORDER_NO);
        // An order number takes priority over a serialized order. If both extras are missing,
        // bindView receives null and the screen keeps its layout defaults.
        if (StringUtils.isEmpty(orderNo)) {
            bindView((OrderVehicleNewVo) getIntent().getSerializableExtra(ORDER));
        } else {
            orderDetails = new UserConsultantService.OrderDetails(new StubRenderBehavior(loadingProcesser) {
                @Override
                public boolean renderView(Context mContext, Result result) {
                    // On a failed request nothing is bound, so the views keep the values they had.
                    if (result.isSuccess())
                        bindView(result.formatData(OrderVehicleNewVo.class));
                    return false;
                }
            });
            orderDetails.request(mContext, orderNo);
        }
    }

    private void bindView(OrderVehicleNewVo order) {
        // A null order is ignored, which leaves both the fields and the views unchanged. Otherwise
        // orderNo is replaced by the order's own number.
        if (order == null) return;
        this.order = order;
        this.orderNo = order.getOrderNo();
        refundCause = order.getRefundReason();

        VehicleNewVo vehicle = order.getVehicle();
        FuCarDealerVo dealer = order.getDealer();
        BigDecimal brokerage = order.getGiveSaCommission();
        // Commission is shown only when it is strictly positive. For example, null or 0 gives
        // empty text, while 1500 gives the formatted amount followed by 元.
        if (brokerage != null && brokerage.doubleValue() > 0)
            brokerageText.setText(Helper.formateMoney(brokerage) + "元");
        else brokerageText.setText("");
        orderPrice.setText(Helper.formateMoney(order.getOrderAmount()) + "元");
        orderNoText.setText(order.getOrderNo());
        OrderStatus orderStatus = order.getOrderStatus();
        orderStatusText.setText(orderStatus.getLabel());
        buyerNameInput.setText(order.getBuyerName());
        phoneNumberText.setText(order.getBuyerPhoneNumber());
        // Without a vehicle the method stops here, so the dealer, pickup, refund views and the
        // remark are not updated either.
        if (vehicle == null) return;

        // This short price is expressed in units of ten thousand (万), while orderPrice shows the
        // full amount in 元.
        priceText.setText(order.getFormatedOrderAmountTenThousand() + "万");
        brandEtcText.setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
        coverImage.setImageURI(vehicle.getConver());
        if (dealer != null) {
            dealerNameText.setText(dealer.getDealerName());
            dealerServiceTel = dealer.getServiceTel();
        }

        PickupType type = PickupType.valueOf(order.getTakeType());
        pickupTypeInput.setText(type.getLabel());
        // Local pickup shows the dealer's province and region. For example, "P" and "R" give "P
        // R", a missing region gives "P", and a missing province gives "R".
        if (type == PickupType.LOCAL) {
            String prov = dealer == null ? null : dealer.getProvince();
            if (prov == null) prov = "";
            String regi = dealer == null ? null : dealer.getRegion();
            if (regi == null) regi = "";
            else if (!prov.isEmpty()) regi = " " + regi;
            pickupCityInput.setText(prov + regi);
        } else
            pickupCityInput.setText(order.getTakeAddress());
        // The refund section and the header's right button are visible only for APPLY_REFUND. The
        // status label is cleared first, so a stale value is not shown while settlements load.
        refundInfo.setVisibility(orderStatus == OrderStatus.APPLY_REFUND ? View.VISIBLE : View.GONE);
        refundStatus.setText("");
        header.getRightBtn().setVisibility(orderStatus == OrderStatus.APPLY_REFUND ? View.VISIBLE : View.GONE);
        if (orderStatus == OrderStatus.APPLY_REFUND) {
            // The request object is built only once, but every bindView in refund state issues a
            // new request for the current orderNo.
            if (settlements == null) {
                settlements = new UserService.Settlements(new StubRenderBehavior() {
                    @Override
                    public boolean renderView(Context mContext, Result result) {
                        if (result.isSuccess()) {
                            List<OrderSettlementItemVo> refunds = result.formatDatas(OrderSettlementItemVo.class);
                            // An empty or null list gives "退款中"; one or more settlement items
                            // gives "已退款".
                            refundStatus.setText(refunds == null || refunds.size() == 0 ? "退款中" : "已退款");
                        }
                        return false;
                    }
                });
            }
            settlements.request(mContext, orderNo, SettleType.REFUND);
        }
        // An empty remark is replaced by a fixed placeholder text.
        String remark = StringUtils.isEmpty(order.getRemark()) ? "暂无备注信息" : order.getRemark();
        remarkText.setText(remark);
    }

    @OnClick({R.id.contact_button, R.id.phone_number_text, R.id.refund_button, R.id.vehicle_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vehicle_info:
                if (order != null && order.getVehicle() != null) {
                    Intent intent = new Intent(mContext, VehicleNewDetailActivity.class);
                    intent.putExtra("id", order.getVehicle().getVehicleId());
                    startActivity(intent);
                }
                break;
            case R.id.phone_number_text:
                // Dials whatever the phone view currently displays, so before binding it uses the
                // layout's default text.
                call(phoneNumberText.getText().toString(), "联系买家");
                break;
            case R.id.contact_button:
                // Stays inactive until a bound dealer supplied a non-empty service number.
                if (StringUtils.isEmpty(dealerServiceTel)) break;
                call(dealerServiceTel, "联系车商");
                break;
            case R.id.refund_button:
                Intent intent = new Intent(mContext, OrderRefundActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("refundCause", refundCause);
                // Passes the current refund label, which is empty until the settlements reply
                // arrives.
                intent.putExtra("refundStatus", refundStatus.getText());
                startActivity(intent);
                break;
        }
    }


    /**
     * Shows a confirmation dialog with the number as its message; dialing happens only if the OK
     * button is pressed.
     */
    private void call(final String tel, String title) {
        if (callDialog == null) {
            callDialog = new DefaultDialog(mContext);
            ((TextView) callDialog.getOkButton()).setText("呼叫");
        }
        callDialog.setTitle(title);
        callDialog.setMessage(tel);
        // The listener is replaced on every call, so OK always dials the tel captured by the
        // latest call.
        callDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog baseDialog, View view, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                // ACTION_CALL needs the CALL_PHONE permission. Without it, or with no dialer,
                // startActivity throws; the error is caught and reported with a toast.
                try {
                    startActivity(intent);
                } catch (java.lang.Exception e) {
                    ViewUtils.toastMessage(mContext, R.string.no_competence);
                }
            }
        });
        callDialog.show();
    }
}
