/*
 * Shows an order form for the used vehicle passed in the intent extra "vehicle". It fills the
 * buyer fields from the logged-in session and shows deposit, service fee, amount due and balance,
 * all computed from the vehicle's prices. Pickup starts as local, fixed to the vehicle's own
 * region. Choosing another pickup type or a city goes out through startActivityForResult and comes
 * back in onActivityResult, told apart by the two request codes. Submitting validates the form,
 * then sends it through a lazily built, reused order request whose callback opens either the
 * payment screen or the order list, depending on the pickup type held at that moment.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.DateUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.OrderVehicleUsedVo;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.bean.obj.EnumsSelectorItem;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.VehicleUsedOrderService;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrderUsedActivity;
import com.zenderex.carbarn.ui.pubs.CityActivity;
import com.zenderex.carbarn.ui.pubs.OrdersPayActivity;
import com.zenderex.carbarn.ui.pubs.WebBrowser;

import java.util.ArrayList;

public class VehicleUsedOrdersActivity extends SlideBackActivity {
    /**
     * Request codes that let onActivityResult tell the pickup-type selector's result from the city
     * picker's; they only need to differ from each other.
     */
    private static final int PICKUP_TYPE_CODE = 1573;
    private static final int CHOOSE_CITY_CODE = 1574;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.agree_checkbox)
    CheckBox agreeCheckbox;
    @BindView(R.id.info_text)
    TextView infoText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.brand_etc_text)
    TextView brandEtcText;
    @BindView(R.id.cover_image)
    SimpleDraweeView coverImage;
    @BindView(R.id.deposit_text)
    TextView depositText;
    @BindView(R.id.service_price_text)
    TextView servicePriceText;
    @BindView(R.id.balance_text)
    TextView balanceText;
    @BindView(R.id.online_pay)
    View onlinePay;
    @BindView(R.id.pickup_city_input)
    TextView pickupCityInput;
    @BindView(R.id.pickup_type_input)
    TextView pickupTypeInput;
    @BindView(R.id.take_type_tip)
    TextView takeTypeTip;
    @BindView(R.id.freight_text)
    TextView freightText;
    @BindView(R.id.pay_price_text)
    TextView payPriceText;
    @BindView(R.id.tip_text)
    TextView tipText;
    @BindView(R.id.buyer_name_input)
    EditText buyerNameInput;
    @BindView(R.id.phone_number_text)
    EditText phoneNumberText;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.src_image)
    ImageView srcImage;

    /**
     * Vehicle read from the intent in init; every price, region and id used on this form comes
     * from it.
     */
    VehicleUsedVo vehicle;
    /**
     * Pickup type now chosen; defalutPickup sets it to LOCAL and onActivityResult replaces it. It
     * decides whether submitting needs a city and which screen opens after the order succeeds.
     */
    PickupType pickupType;
    /**
     * Built on the first call of getHasOrderDialog and kept for reuse.
     */
    DefaultDialog dialog;
    /**
     * Options handed to the selector; the selected flag on each is kept in step with pickupType,
     * so the selector reopens with the current choice marked.
     */
    ArrayList<DefaultSelectActivity.SelectorItem> pickupSelectItems;
    /**
     * Created on the first submit and reused, so the same callback handles every later request.
     */
    VehicleUsedOrderService.CreateOrder createOrder;

    /**
     * Must run after ButterKnife.bind, since every step writes to bound views.
     */
    private void init() {
        header.simulateStatusBar(this);

        vehicle = (VehicleUsedVo) getIntent().getSerializableExtra("vehicle");

        final AppContext appContext = AppContext.getInstance();
        // Buyer fields are prefilled only when logged in and the session has a detail record;
        // otherwise they are left for the user to type.
        if (appContext.isLogged()) {
            final FuUserVo user = appContext.getUserSession().getDetail();
            if (user != null) {
                buyerNameInput.setText(user.getRealname());
                phoneNumberText.setText(user.getPhoneNumber());
            }
        }

        // With no vehicle passed, the prices, agreement link, source badge and pickup defaults are
        // all left unset.
        if (vehicle != null) {
            infoText.setText(
                    vehicle.getRegionProvince() + " "
                            + DateUtils.transformDate("yyyy/MM", vehicle.getCarLicenseTime()) + " "
                            + vehicle.getFormatedMileage() + "万公里");
            priceText.setText(vehicle.getFormatedVehiclePrice() + "万");
            brandEtcText.setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " "
                + vehicle.getVehicleModel());
            coverImage.setImageURI(vehicle.getCover());

            final double depositValue;
            // A null or negative deposit counts as 0, and a deposit of 0 keeps the submit button
            // disabled below.
            if (vehicle.getDepositPrice() == null || vehicle.getDepositPrice().signum() < 0) {
                depositValue = 0.0;
            } else {
                depositValue = vehicle.getDepositPrice().doubleValue();
            }

            final double vehicleValue;
            // A null vehicle price or service price counts as 0, but unlike the deposit a negative
            // value is used as it stands.
            if (vehicle.getVehiclePrice() == null) {
                vehicleValue = 0.0;
            } else {
                vehicleValue = vehicle.getVehiclePrice().doubleValue();
            }

            final double servicePriceValue;
            if (vehicle.getServicePrice() == null) {
                servicePriceValue = 0.0;
            } else {
                servicePriceValue = vehicle.getServicePrice().doubleValue();
            }
            depositText.setText(Helper.moneyFormat(depositValue) + " 元");
            servicePriceText.setText(Helper.moneyFormat(servicePriceValue) + " 元");
            // Amount due now is deposit plus service fee: 5000 + 300 shows 5300.
            payPriceText.setText(Helper.moneyFormat(depositValue + servicePriceValue) + " 元");

            // Balance left after the deposit, clamped at 0. A price of 80000 with a deposit of
            // 5000 gives 75000, while a deposit of 90000 against that price gives 0.
            Double balance = vehicleValue - depositValue;
            if (balance < 0.0) {
                balance = 0.0;
            }
            balanceText.setText(Helper.moneyFormat(balance) + " 元");

            // Starts disabled; the listener enables it only while the agreement box is checked and
            // the deposit is above 0.
            submitButton.setEnabled(false);
            agreeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    submitButton.setEnabled(depositValue > 0.0 && isChecked);
                }
            });

            // LinkMovementMethod is needed for the ClickableSpan set below to receive taps.
            tipText.setMovementMethod(LinkMovementMethod.getInstance());
            final String tipStr = "《怪兽车库APP汽车预订协议》";
            final SpannableString spanString = new SpannableString(tipStr);
            final ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.default_orange));
            // Both spans cover the whole agreement title, so the entire text is coloured and
            // tappable.
            spanString.setSpan(span, 0, tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the agreement page in the in-app browser with its menus hidden.
                    Intent intent = new Intent(mContext, WebBrowser.class);
                    intent.putExtra("url", "https://api.vehicle-shop.example/html/protocol/book.html");
                    intent.putExtra("title", "汽车预订协议");
                    intent.putExtra("hide_menus", true);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(mContext, R.color.default_orange));
                    ds.setUnderlineText(true);
                    // A transparent highlight stops the TextView from painting a coloured block
                    // over the link while it is pressed.
                    tipText.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                }
            };
            spanString.setSpan(clickSpan, 0, tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipText.setText(spanString);

            // 0 means no resource, so a null source leaves the image empty. A source string is
            // mapped through VehicleSource.valueOf, and a constant other than the three listed
            // would also leave 0.
            int srcDrawableId = 0;
            if (vehicle != null && vehicle.getSrc() != null) {
                final VehicleSource source = VehicleSource.valueOf(vehicle.getSrc());
                switch (source) {
                    case PERSONAL:
                        srcDrawableId = R.mipmap.vehicle_source_personal;
                        break;
                    case DEALER:
                        srcDrawableId = R.mipmap.vehicle_source_dealer;
                        break;
                    case PLATFORM:
                        srcDrawableId = R.mipmap.vehicle_source_platform;
                        break;
                }
            }
            srcImage.setImageResource(srcDrawableId);

            // Runs last, once the views it resets are bound and the vehicle region is known.
            defalutPickup();
        }
    }

    /**
     * Lazily builds a confirmation dialog about an unpaid order, with OK and cancel buttons, and
     * returns that same instance on each later call; what the buttons do is left to the caller.
     */
    public DefaultDialog getHasOrderDialog() {
        if (dialog == null) {
            dialog = new DefaultDialog(mContext);
            dialog.setTitle(R.string.alert_dialog_default_title);
            dialog.setMessage("您还有尚未支付的订单，是否去支付？");
            ((TextView) dialog.getOkButton()).setText("确定");
            ((TextView) dialog.getCancelButton()).setText("取消");
        }

        return dialog;
    }

    /**
     * Resets pickup to LOCAL by rebuilding both selector options with LOCAL marked. The city field
     * then shows the vehicle's province and city, disabled and without its arrow icon, freight is
     * set to 0 and the pickup tip is hidden.
     */
    private void defalutPickup() {
        pickupSelectItems = new ArrayList<>();

        final EnumsSelectorItem localItem = new EnumsSelectorItem(PickupType.LOCAL);
        localItem.setSelected(true);
        pickupSelectItems.add(localItem);
        pickupSelectItems.add(new EnumsSelectorItem(PickupType.DISTANCE));

        pickupType = PickupType.LOCAL;
        pickupTypeInput.setText(pickupType.getLabel());
        String province = vehicle.getRegionProvince();
        String city = vehicle.getRegionCity();
        if (province == null) {
            province = "";
        }

        // A space goes in only between two parts: province "P" and city "C" give "P C", an empty
        // province gives "C", and a null city gives "P".
        if (city == null) {
            city = "";
        } else if (StringUtils.notEmpty(province)) {
            city = " " + city;
        }
        pickupCityInput.setText(province + city);

        pickupCityInput.setEnabled(false);
        pickupCityInput.setFocusable(false);
        pickupCityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        pickupCityInput.setCompoundDrawablePadding(0);
        freightText.setText("0 元");
        takeTypeTip.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing, so the current pickup and city remain.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case PICKUP_TYPE_CODE:
                // -1 is the default when the extra is absent, and any negative position is
                // ignored.
                final int selectedPosition = data.getIntExtra("selectedItemPostion", -1);
                if (selectedPosition < 0) {
                    return;
                }

                // Marks only the returned position, so the list handed to the selector next time
                // shows this choice.
                for (int i = 0; i < pickupSelectItems.size(); i++) {
                    pickupSelectItems.get(i).setSelected(i == selectedPosition);
                }

                final EnumsSelectorItem enumsSelectorItem = (EnumsSelectorItem) pickupSelectItems.get(selectedPosition);
                pickupType = (PickupType) enumsSelectorItem.getNameKeyEnum();
                pickupTypeInput.setText(pickupType.getLabel());

                // LOCAL restores the fixed vehicle region and zero freight and shows online
                // payment again. It recomputes deposit, service fee and amount due by the same
                // rules as init.
                if (pickupType == PickupType.LOCAL) {
                    //City
                    setCityText(vehicle.getRegionProvince(), vehicle.getRegionCity());
                    pickupCityInput.setEnabled(false);
                    pickupCityInput.setFocusable(false);
                    pickupCityInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    pickupCityInput.setCompoundDrawablePadding(0);

                    takeTypeTip.setVisibility(View.GONE);
                    freightText.setText("0 元");

                    onlinePay.setVisibility(View.VISIBLE);

                    final double depositValue;
                    if (vehicle.getDepositPrice() == null || vehicle.getDepositPrice().signum() < 0) {
                        depositValue = 0.0;
                    } else {
                        depositValue = vehicle.getDepositPrice().doubleValue();
                    }

                    final double servicePriceValue;
                    if (vehicle.getServicePrice() == null) {
                        servicePriceValue = 0.0;
                    } else {
                        servicePriceValue = vehicle.getServicePrice().doubleValue();
                    }
                    depositText.setText(Helper.moneyFormat(depositValue) + " 元");
                    servicePriceText.setText(Helper.moneyFormat(servicePriceValue) + " 元");

                    //Pay
                    final double payPriceValue = servicePriceValue + depositValue;
                    payPriceText.setText(Helper.moneyFormat(payPriceValue) + " 元");

                } else {
                    //Take type
                    takeTypeTip.setVisibility(View.VISIBLE);
                    freightText.setText("待确认");

                    pickupCityInput.setText("");
                    pickupCityInput.setEnabled(true);
                    pickupCityInput.setFocusable(true);
                    pickupCityInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.default_label_button_right_arrow, 0);
                    pickupCityInput.setCompoundDrawablePadding(ViewUtils.dip2px(mContext, 12.0F));

                    onlinePay.setVisibility(View.GONE);
                }

                break;
            case CHOOSE_CITY_CODE:
                // The city picker returns province and region names, which setCityText joins.
                setCityText(data.getStringExtra("province_name"), data.getStringExtra("region_name"));
                break;
        }
    }

    /**
     * Same joining rule as defalutPickup, but an empty string is treated like null, so province ""
     * with city "C" gives "C".
     */
    private  void setCityText(String province, String city) {
        if (StringUtils.isEmpty(province)) {
            province = "";
        }

        if (StringUtils.isEmpty(city)) {
            city = "";
        } else if (StringUtils.notEmpty(province)) {
            city = " " + city;
        }
        pickupCityInput.setText(province + city);
    }

    @OnClick({R.id.pickup_type_input, R.id.pickup_city_input, R.id.submit_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pickup_type_input:
                final Intent selectIntent = new Intent(mContext, DefaultSelectActivity.class);
                selectIntent.putExtra("title", "提车方式");
                // The selector gets the current option list with its selected flags; the chosen
                // index comes back as "selectedItemPostion".
                selectIntent.putExtra("datas", pickupSelectItems);
                startActivityForResult(selectIntent, PICKUP_TYPE_CODE);
                break;
            case R.id.pickup_city_input:
                final Intent intent = new Intent(VehicleUsedOrdersActivity.this, CityActivity.class);
                intent.putExtra("defalutAble", false);
                intent.putExtra("selectChildAble", true);
                intent.putExtra("selectEveryChildAble", false);
                startActivityForResult(intent, CHOOSE_CITY_CODE);
                break;
            case R.id.submit_button:
                // Checks run in order and stop at the first failure with a toast: name, then
                // phone, then phone length, then (for DISTANCE pickup) city.
                final String buyerName = buyerNameInput.getText().toString();
                if (StringUtils.isEmpty(buyerName)) {
                    ViewUtils.toastMessage(mContext, "请输入姓名");
                    return;
                }

                final String phoneNumber = phoneNumberText.getText().toString();
                if (StringUtils.isEmpty(phoneNumber)) {
                    ViewUtils.toastMessage(mContext, "请输入手机号");
                    return;
                }
                // Only the length is checked, so any exactly 11 characters pass.
                if (phoneNumber.length() != 11) {
                    ViewUtils.toastMessage(mContext, "手机号格式不正确");
                    return;
                }

                // Stays null for LOCAL pickup, so no city is sent; for DISTANCE it is the text
                // from the city field.
                String city = null;
                if (pickupType == PickupType.DISTANCE) {
                    city = pickupCityInput.getText().toString();
                    if (StringUtils.isEmpty(city)) {
                        ViewUtils.toastMessage(mContext, "请选择提车城市");
                        return;
                    }
                }

                // The callback reads pickupType from the activity when the response arrives, so
                // one instance serves every submit.
                if (createOrder == null) {
                    createOrder = new VehicleUsedOrderService.CreateOrder(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {
                        @Override
                        public boolean renderView(Context context, Result result) {
                            if (result.isSuccess()) {
                                final OrderVehicleUsedVo order = result.formatData(OrderVehicleUsedVo.class);
                                if (order != null) {
                                    // On success, an empty order number or a missing vehicle only
                                    // shows an error toast, and a null order does nothing.
                                    if (StringUtils.isEmpty(order.getOrderNo())) {
                                        ViewUtils.toastMessage(mContext, "订单信息异常，请返回重试");
                                    } else {
                                        final VehicleUsedVo vehicle = order.getVehicle();
                                        if (vehicle == null) {
                                            ViewUtils.toastMessage(mContext, "订单信息异常，请返回重试");
                                        } else {
                                            // The amount is recomputed from the vehicle returned
                                            // with the order, not from the values shown on this
                                            // form.
                                            final double depositValue;
                                            if (vehicle.getDepositPrice() == null || vehicle.getDepositPrice().signum() < 0) {
                                                depositValue = 0.0;
                                            } else {
                                                depositValue = vehicle.getDepositPrice().doubleValue();
                                            }

                                            final double servicePriceValue;
                                            if (vehicle.getServicePrice() == null) {
                                                servicePriceValue = 0.0;
                                            } else {
                                                servicePriceValue = vehicle.getServicePrice().doubleValue();
                                            }

                                            final double payPriceValue = servicePriceValue + depositValue;

                                            // Distance orders open the used-vehicle order list
                                            // with no payment step; local orders open the payment
                                            // screen with the order number and deposit plus
                                            // service fee.
                                            if (VehicleUsedOrdersActivity.this.pickupType == PickupType.DISTANCE) {
                                                final Intent intent = new Intent(mContext, OrderUsedActivity.class);
                                                intent.putExtra("type", VehicleType.VEHICLE_USED);
                                                startActivity(intent);
                                            } else {
                                                //本地
                                                final Intent intent = new Intent(mContext, OrdersPayActivity.class);
                                                intent.putExtra("orderNo", order.getOrderNo());
                                                intent.putExtra("amount", payPriceValue);
                                                intent.putExtra("isCreated", true);
                                                intent.putExtra("type", VehicleType.VEHICLE_USED);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            } else {
                                ViewUtils.toastMessage(mContext, result.getMessage());
                            }
                            // Returns false on every path.
                            return false;
                        }
                    });
                }

                // Runs each time validation passes, sending pickupType and city as chosen at this
                // moment.
                createOrder.request(mContext, vehicle.getVehicleId(), buyerName, phoneNumber, pickupType, city);

                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before init, or init would
        // write to unbound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_used_order_activity);
        ButterKnife.bind(this);
        init();
    }
}
