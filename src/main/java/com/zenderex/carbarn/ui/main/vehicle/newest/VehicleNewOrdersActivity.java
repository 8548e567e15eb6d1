/*
 * Lets a buyer place a deposit order for a new vehicle from a dealer, then hands off to payment.
 * onCreate binds the views, and init reads the vehicle and dealer from the launching Intent. init
 * also prefills buyer details from the logged-in session, shows price, deposit and balance, wires
 * the agreement checkbox and link, and sets up local pickup. Pickup type and city come back from
 * DefaultSelectActivity and CityActivity through onActivityResult, which updates pickupType and
 * the city field. onClick validates the form and sends it through a lazily created
 * VehicleNewOrderService.CreateOrder, whose callback opens OrdersPayActivity with the new order
 * number.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.OrderVehicleNewVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.bean.obj.EnumsSelectorItem;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.VehicleNewOrderService;
import com.zenderex.carbarn.ui.pubs.CityActivity;
import com.zenderex.carbarn.ui.pubs.OrdersPayActivity;
import com.zenderex.carbarn.ui.pubs.WebBrowser;

import java.util.ArrayList;

@Deprecated
public class VehicleNewOrdersActivity extends SlideBackActivity {
    /**
     * Request codes that let onActivityResult tell the pickup type selector's result from the city
     * picker's, so the two values must stay distinct.
     */
    private static final int PICKUP_TYPE_CODE = 1573;
    private static final int CHOOSE_CITY_CODE = 1574;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.cover_image)
    SimpleDraweeView coverImage;
    @BindView(R.id.brand_etc_text)
    TextView brandEtcText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.dealer_name_text)
    TextView dealerNameText;
    @BindView(R.id.buyer_name_input)
    EditText buyerNameInput;
    @BindView(R.id.phone_number_text)
    EditText phoneNumberText;
    @BindView(R.id.pickup_type_input)
    TextView pickupTypeInput;
    @BindView(R.id.pickup_city_input)
    TextView pickupCityInput;
    @BindView(R.id.deposit_text)
    TextView depositText;
    @BindView(R.id.balance_text)
    TextView balanceText;
    @BindView(R.id.pay_price_text)
    TextView payPriceText;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.agree_checkbox)
    CheckBox agreeCheckbox;
    @BindView(R.id.tip_text)
    TextView tipText;

    /**
     * Both are read in init from the Intent extras "vehicle" and "dealer" and may be null; submit
     * refuses to send an order unless both are present.
     */
    VehicleNewVo vehicle;
    FuCarDealerVo dealer;
    /**
     * Current pickup choice, starting as LOCAL in defalutPickup; on submit a city is read,
     * required and sent only when this is DISTANCE.
     */
    PickupType pickupType;
    /**
     * Selector rows passed to DefaultSelectActivity; their order (LOCAL, then DISTANCE) is what
     * the returned selectedItemPostion indexes, and their selected flags are kept in step with
     * pickupType.
     */
    ArrayList<DefaultSelectActivity.SelectorItem> pickupSelectItems;
    /**
     * Created on the first submit that passes validation and reused afterwards, so its callback
     * object is built only once.
     */
    VehicleNewOrderService.CreateOrder createOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_new_order_activity);
        // Binding must run before init, which reads and writes the bound view fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        this.header.simulateStatusBar(this);
        this.vehicle = (VehicleNewVo) getIntent().getSerializableExtra("vehicle");
        this.dealer = (FuCarDealerVo) getIntent().getSerializableExtra("dealer");
        AppContext appContext = AppContext.getInstance();
        // Name and phone are prefilled only for a logged-in user whose session has details;
        // otherwise the buyer types them.
        if (appContext.isLogged()) {
            FuUserVo user = appContext.getUserSession().getDetail();
            if (user != null) {
                this.buyerNameInput.setText(user.getRealname());
                this.phoneNumberText.setText(user.getPhoneNumber());
            }
        }
        // Everything below, including the submit-button gate and the pickup defaults, is set up
        // only when a vehicle was passed in.
        if (vehicle != null) {
            this.priceText.setText(vehicle.getFormatReferencePrice() + "万");
            this.brandEtcText.setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
            this.coverImage.setImageURI(vehicle.getConver());
            // A missing or negative deposit counts as 0, which also keeps submit disabled through
            // the checkbox listener below.
            double deposit = (vehicle.getDeposit() == null || vehicle.getDeposit().signum() < 0) ? 0 : vehicle.getDeposit().doubleValue();
            double lastAmount = vehicle.getReferencePrice() == null ? 0 : vehicle.getReferencePrice().doubleValue();
            this.depositText.setText(Helper.moneyFormat(deposit) + " 元");
            // The amount due now is the deposit alone, so it matches the deposit line.
            this.payPriceText.setText(Helper.moneyFormat(deposit) + " 元");
            // Balance is reference price minus deposit, floored at 0: a price of 200000 with a
            // deposit of 5000 shows 195000, while a deposit of 5000 on a missing price shows 0
            // rather than -5000.
            Double last = lastAmount - deposit;
            if (last < 0) last = 0.0;
            this.balanceText.setText(Helper.moneyFormat(last) + " 元");
            // Submit starts disabled and turns on only while the agreement box is checked and the
            // deposit is above 0; a deposit of 0 leaves it disabled whatever the box state.
            this.submitButton.setEnabled(false);
            final double finalDeposit = deposit;
            this.agreeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    submitButton.setEnabled(finalDeposit > 0 && isChecked);
                }
            });

            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so the agreement link would not open.
            this.tipText.setMovementMethod(LinkMovementMethod.getInstance());
            final String text = "《怪兽车库APP汽车预订协议》";
            final SpannableString spanString = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.stub_dark));
            // The colour span and the click span both cover the whole text, so a tap anywhere on
            // it opens the agreement page.
            spanString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the booking agreement page in the in-app browser with its menus
                    // hidden.
                    Intent intent = new Intent(mContext, WebBrowser.class);
                    intent.putExtra("url", "https://api.app.example/html/protocol/book.html");
                    intent.putExtra("title", "汽车预订协议");
                    intent.putExtra("hide_menus", true);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(mContext, R.color.stub_dark));
                    ds.setUnderlineText(true);
                    // A transparent highlight stops the TextView from painting a pressed-state
                    // background over the link.
                    tipText.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                }
            };
            spanString.setSpan(clickSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tipText.setText(spanString);

            if (dealer != null) {
                this.dealerNameText.setText(dealer.getDealerName());
            }

            defalutPickup();
        }
    }

    /**
     * Defaults to local pickup in the dealer's city.
     */
    private void defalutPickup() {
        // Builds the two selector rows with LOCAL first and pre-selected, matching pickupType
        // below; onActivityResult relies on this order when it maps the returned index back to a
        // type.
        this.pickupSelectItems = new ArrayList<>();
        EnumsSelectorItem selectorItem = new EnumsSelectorItem(PickupType.LOCAL);
        selectorItem.setSelected(true);
        this.pickupSelectItems.add(selectorItem);
        this.pickupSelectItems.add(new EnumsSelectorItem(PickupType.DISTANCE));
        this.pickupType = PickupType.LOCAL;
        this.pickupTypeInput.setText(this.pickupType.getLabel());
        // Joins dealer province and region with a space only when both exist: "A" and "B" give "A
        // B", a missing province gives "B", and a missing region gives "A".
        String province = dealer == null ? null : dealer.getProvince();
        if (province == null) province = "";
        String region = dealer == null ? null : dealer.getRegion();
        if (region == null) region = "";
        else if (StringUtils.notEmpty(province)) region = " " + region;
        this.pickupCityInput.setText(province + region);
        // For local pickup the city is fixed to the dealer's, so the field is disabled and its
        // arrow icon removed.
        this.pickupCityInput.setEnabled(false);
        this.pickupCityInput.setFocusable(false);
        this.pickupCityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.pickupCityInput.setCompoundDrawablePadding(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result Intent leaves the current choices untouched.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case CHOOSE_CITY_CODE:
                // CityActivity returns province and region names, shown in the same joined format
                // as the dealer city.
                setCityText(data.getStringExtra("province_name"),
                        data.getStringExtra("region_name"));
                break;
            case PICKUP_TYPE_CODE:
                // A missing index arrives as -1 and is ignored.
                int position = data.getIntExtra("selectedItemPostion", -1);
                if (position < 0) return;
                // Only the returned row stays selected, so the list sent on the next selector
                // launch marks the current choice.
                for (int i = 0; i < this.pickupSelectItems.size(); i++) {
                    this.pickupSelectItems.get(i).setSelected(i == position);
                }
                EnumsSelectorItem selectorItem = (EnumsSelectorItem) this.pickupSelectItems.get(position);
                // The row's enum becomes pickupType, which decides below whether the city field is
                // locked or open.
                this.pickupType = (PickupType) selectorItem.getNameKeyEnum();
                this.pickupTypeInput.setText(this.pickupType.getLabel());
                // LOCAL restores the dealer city and locks the field; with no dealer the previous
                // text is kept.
                if (pickupType == PickupType.LOCAL) {
                    if (dealer != null)
                        setCityText(dealer.getProvince(), dealer.getRegion());
                    this.pickupCityInput.setEnabled(false);
                    this.pickupCityInput.setFocusable(false);
                    this.pickupCityInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    this.pickupCityInput.setCompoundDrawablePadding(0);
                } else {
                    // DISTANCE clears the city so the buyer must pick one, unlocks the field and
                    // shows a right arrow with 12dp padding.
                    this.pickupCityInput.setText("");
                    this.pickupCityInput.setEnabled(true);
                    this.pickupCityInput.setFocusable(true);
                    this.pickupCityInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.default_label_button_right_arrow, 0);
                    this.pickupCityInput.setCompoundDrawablePadding(ViewUtils.dip2px(mContext, 12));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same joining rule as defalutPickup but treats empty strings like null: ("A", "")
     * gives "A" and ("", "B") gives "B".
     */
    private void setCityText(String province, String region) {
        if (StringUtils.isEmpty(province)) province = "";
        if (StringUtils.isEmpty(region)) region = "";
        else if (StringUtils.notEmpty(province)) region = " " + region;
        this.pickupCityInput.setText(province + region);
    }

    @OnClick({R.id.pickup_type_input, R.id.pickup_city_input, R.id.submit_button, R.id.freight_query_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pickup_type_input:
                // The selector gets the current rows and returns the chosen index to
                // onActivityResult under PICKUP_TYPE_CODE.
                Intent intent = new Intent(mContext, DefaultSelectActivity.class);
                intent.putExtra("title", "提车方式");
                intent.putExtra("datas", pickupSelectItems);
                startActivityForResult(intent, PICKUP_TYPE_CODE);
                break;
            case R.id.pickup_city_input:
                // The city picker's result arrives in onActivityResult under CHOOSE_CITY_CODE.
                Intent intentCity = new Intent(this, CityActivity.class);
                intentCity.putExtra("defalutAble", false);
                intentCity.putExtra("selectChildAble", true);
                intentCity.putExtra("selectEveryChildAble", false);
                startActivityForResult(intentCity, CHOOSE_CITY_CODE);
                break;
            case R.id.submit_button:
                // Checks run in the order name, phone, phone length, then city, and stop at the
                // first failure with a toast.
                String name = buyerNameInput.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    ViewUtils.toastMessage(mContext, "请输入姓名");
                    return;
                }
                String phone = phoneNumberText.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ViewUtils.toastMessage(mContext, "请输入手机号");
                    return;
                }
                // Only the length is checked, so any 11-character text passes this step.
                if (phone.length() != 11) {
                    ViewUtils.toastMessage(mContext, "手机号格式不正确");
                    return;
                }
                // City stays null for LOCAL pickup; it is read from the field, and required, only
                // for DISTANCE.
                String city = null;
                if (this.pickupType == PickupType.DISTANCE) {
                    city = pickupCityInput.getText().toString();
                    if (StringUtils.isEmpty(city)) {
                        ViewUtils.toastMessage(mContext, "请选择提车城市");
                        return;
                    }
                }
                if (createOrder == null) {
                    createOrder = new VehicleNewOrderService.CreateOrder(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {
                        @Override
                        public boolean renderView(Context context, Result result) {
                            // Every path returns false; a successful result with an order number
                            // and a vehicle opens payment, and a failed result shows the result's
                            // message.
                            if (result.isSuccess()) {
                                OrderVehicleNewVo order = result.formatData(OrderVehicleNewVo.class);
                                if (order != null) {
                                    if (StringUtils.isEmpty(order.getOrderNo())) {
                                        ViewUtils.toastMessage(mContext, "订单信息异常，请返回重试");
                                        return false;
                                    }
                                    VehicleNewVo vehicle = order.getVehicle();
                                    if (vehicle == null) {
                                        ViewUtils.toastMessage(mContext, "订单信息异常，请返回重试");
                                        return false;
                                    }
                                    // The payment amount is the deposit on the returned order's
                                    // vehicle, with a missing or negative value treated as 0 as in
                                    // init.
                                    double amount = (vehicle.getDeposit() == null || vehicle.getDeposit().signum() < 0) ? 0 : vehicle.getDeposit().doubleValue();
                                    Intent orderPayIntent = new Intent(mContext, OrdersPayActivity.class);
                                    orderPayIntent.putExtra("amount", amount);
                                    orderPayIntent.putExtra("type", VehicleType.VEHICLE_NEW);
                                    orderPayIntent.putExtra("isCreated", true);
                                    orderPayIntent.putExtra("orderNo", order.getOrderNo());
                                    startActivity(orderPayIntent);
                                }
                            } else {
                                ViewUtils.toastMessage(mContext, result.getMessage());
                            }
                            return false;
                        }
                    });
                }
                // The request needs both ids, so without a vehicle or a dealer nothing is sent.
                if (vehicle == null || dealer == null) {
                    ViewUtils.toastMessage(mContext, "订单信息异常，请返回重试");
                    return;
                }
                // Sends the ids, buyer details, pickup type and city (null unless DISTANCE); the
                // outcome arrives in renderView above.
                createOrder.request(mContext, vehicle.getVehicleId(), dealer.getDealerId(), name, phone, this.pickupType, city);
                break;
            case R.id.freight_query_button:
                // Opens the freight help page in the in-app browser, without the hide_menus flag
                // used for the agreement page.
                Intent freightIntent = new Intent(mContext, WebBrowser.class);
                freightIntent.putExtra("url", "https://api.app.example/html/help/freight.html");
                startActivity(freightIntent);
                break;
        }
    }
}
