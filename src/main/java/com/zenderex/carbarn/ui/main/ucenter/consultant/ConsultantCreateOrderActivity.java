/*
 * Runs a two-page flow in which a consultant first proves control of a phone number by SMS and
 * then submits a new-vehicle order for a buyer. Page 0 takes a phone number and code. The send
 * button requests a code and starts a once-per-second countdown through timerHander. The next
 * button verifies the code on the server and, on success, flips the ViewSwitcher to page 1 and
 * copies the verified number into the contact field. Page 1 gathers the buyer name, contact phone,
 * vehicle, amount and pickup type, using child activities whose results arrive in
 * onActivityResult. Submitting sends the same SMS code with the order, and a successful reply
 * returns RESULT_OK to the caller.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.VehicleBrandVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.bean.obj.EnumsSelectorItem;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;
import com.zenderex.carbarn.ui.main.ucenter.consultant.behavior.CreateOrderBehavior;
import com.zenderex.carbarn.ui.main.ucenter.consultant.behavior.VerifySmsBehavior;
import com.zenderex.carbarn.ui.main.vehicle.VehicleBrandActivity;
import com.zenderex.carbarn.ui.pubs.CityActivity;
import com.zenderex.carbarn.ui.pubs.behavior.PubSendSmsBehavior;

import java.util.ArrayList;

public class ConsultantCreateOrderActivity extends SlideBackActivity {

    /**
     * Request code for the vehicle picker; its result is handled in the SELECTE_BRAND_ETC branch
     * of onActivityResult.
     */
    public static final int SELECTE_BRAND_ETC = 1754;

    /**
     * Intent extra key under which the caller passes a serializable FuCarSaVo; a missing extra
     * falls back to an empty one.
     */
    public static final String CAR_SA = "carSa";
    /**
     * Set in onCreate and never null afterwards: an empty FuCarDealerVo stands in when the
     * consultant has no dealer, so the pickup-city code can read province and region without null
     * checks on the dealer.
     */
    FuCarDealerVo dealer;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.user_phone_input)
    TextView userPhoneInput;
    @BindView(R.id.name_input)
    StubEditText nameInput;
    @BindView(R.id.take_city)
    TextView takeCity;
    @BindView(R.id.brand_button)
    TextView brandButton;
    @BindView(R.id.phone_input)
    StubEditText phoneInput;
    @BindView(R.id.checksms_input)
    StubEditText checksmsInput;
    @BindView(R.id.order_amount)
    StubEditText orderAamountInput;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.send_checksum_button)
    TextView sendChecksumButton;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.take_way_button)
    TextView PickupTypeButton;
    @BindView(R.id.sa_name)
    TextView saName;
    @BindView(R.id.dealer_name)
    TextView dealerName;
    @BindView(R.id.sa_phone)
    TextView saPhone;

    /**
     * Message.what for countdown ticks; onDestroy removes pending messages by this code.
     */
    private static final int CODE_BUTTON_ENABLE_TIMER = 1;

    // Counts down once per second, keeping the SMS button disabled until it reaches zero
    Handler timerHander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_BUTTON_ENABLE_TIMER:
                    if (msg.arg1 > 0) {
                        sendChecksumButton.setEnabled(false);
                        sendChecksumButton.setText(msg.arg1 + "s");
                        Message message = new Message();
                        message.what = CODE_BUTTON_ENABLE_TIMER;
                        message.arg1 = msg.arg1 - 1;
                        sendMessageDelayed(message, 1000);
                    } else {
                        sendChecksumButton.setEnabled(true);
                        sendChecksumButton.setText("获取验证码");
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };
    @TrashMonitor
    private VerifySmsBehavior verifySmsBehavior;
    @TrashMonitor
    private PubSendSmsBehavior sendSmsBehavior;

    /**
     * Chosen vehicle from the picker; stays null until a result arrives, and submit refuses to
     * send while it is null.
     */
    VehicleNewVo vehicle;

    /**
     * Order-submit callback, created on first submit and reused on later ones.
     */
    @TrashMonitor
    private StubRenderBehavior.ResponseHandle responseHandle;
    @TrashMonitor
    private CreateOrderBehavior createOrderBehavior;
    @TrashMonitor
    private StubRenderBehavior.ResponseHandle verifyResponseHandle;

    /**
     * Which ViewSwitcher page is showing: 0 for phone verification, 1 for the order form. The back
     * button and the text watcher both branch on it.
     */
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_order_activity);
        ButterKnife.bind(this);

        header.simulateStatusBar(this);

        // The next button starts disabled and is enabled only by the text watcher once phone and
        // code pass verfiy.
        nextButton.setEnabled(false);

        FuCarSaVo carSa = (FuCarSaVo) getIntent().getSerializableExtra(CAR_SA);
        if (carSa == null) {
            carSa = new FuCarSaVo();
        }

        saName.setText(carSa.getRealname());

        // The displayed consultant phone comes from the logged-in user's details, not from the
        // passed FuCarSaVo.
        saPhone.setText(AppContext.userDetail().getPhoneNumber());

        FuCarDealerVo dealer = carSa.getFuCarDealer();

        if (dealer != null) {
            dealerName.setText(dealer.getDealerName());
            this.dealer = dealer;
        } else {
            this.dealer = new FuCarDealerVo();
        }

        // Back on the order page returns to the verification page and resets the title and index;
        // back on the verification page closes the activity.
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentIndex == 0) {
                    finish();
                } else {
                    header.setTitle("验证手机号");
                    currentIndex = 0;
                    viewSwitcher.showPrevious();
                }
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs silently (no toasts) on every keystroke in either field, so the button
                // tracks validity as the user types.
                boolean verfiyResult = verfiy(false);

                // On the order page the next button is not shown, so its state is left alone
                // there.
                if (currentIndex == 0) {
                    nextButton.setEnabled(verfiyResult);
                }
            }
        };

        phoneInput.addTextChangedListener(textWatcher);
        checksmsInput.addTextChangedListener(textWatcher);

        // Must run after this.dealer is set, because it reads the dealer's province and region.
        defalutPickup();

    }

    /**
     * The two pickup options passed to the selector; their selected flags are updated after each
     * choice so the selector reopens with the current choice marked.
     */
    ArrayList<DefaultSelectActivity.SelectorItem> pickupSelectItems;
    /**
     * Current pickup type; LOCAL sends no address, DISTANCE requires a city picked through
     * CityActivity.
     */
    PickupType takeType;

    /**
     * Sets the starting pickup type to LOCAL, with LOCAL marked selected at index 0 and DISTANCE
     * at index 1, and fills the city with the dealer's location as read-only text with no arrow.
     */
    private void defalutPickup() {
        pickupSelectItems = new ArrayList<>();
        EnumsSelectorItem selectorItem = new EnumsSelectorItem(PickupType.LOCAL);
        selectorItem.setSelected(true);
        pickupSelectItems.add(selectorItem);
        pickupSelectItems.add(new EnumsSelectorItem(PickupType.DISTANCE));

        takeType = PickupType.LOCAL;

        PickupTypeButton.setText(takeType.getLabel());
        String province = dealer.getProvince();
        if (province == null) {
            province = "";
        }

        String region = dealer.getRegion();
        if (region == null) {
            region = "";
        } else {
            // A space is added only when both parts are present, so province "A" and region "B"
            // give "A B", while a lone region gives just "B".
            if (StringUtils.notEmpty(province)) region = " " + region;
        }

        takeCity.setText(province + region);
        // Disabling the view stops the take_city click handler from opening the city picker while
        // pickup is LOCAL.
        takeCity.setEnabled(false);
        takeCity.setFocusable(false);
        takeCity.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        takeCity.setCompoundDrawablePadding(0);

    }

    /**
     * Returns true only when the phone has exactly 11 characters and the code field is non-empty;
     * checks run in that order, so at most one message is shown. The length check counts
     * characters and does not require digits.
     */
    private boolean verfiy(boolean showMsg) {
        boolean result = false;

        String phoneNumber = phoneInput.getText().toString();

        if (StringUtils.isEmpty(phoneNumber)) {
            if (showMsg) toastMessage("手机号不能为空");
        } else if (phoneNumber.length() != 11) {
            if (showMsg) toastMessage("手机号格式不准确");
        } else {
            String smscode = checksmsInput.getText().toString();
            if (StringUtils.isEmpty(smscode)) {
                if (showMsg) toastMessage("验证码不能为空");
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * One click handler for the six bound views, dispatched by view id.
     */
    @OnClick({R.id.send_checksum_button, R.id.submit_button, R.id.next_button, R.id.brand_button, R.id.take_way_button, R.id.take_city})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.send_checksum_button:

                // The same empty and 11-character checks as verfiy, but the code field is not
                // needed yet, so they are repeated here without it.
                String phoneNumber = phoneInput.getText().toString();

                if (StringUtils.isEmpty(phoneNumber)) {
                    toastMessage("手机号不能为空");
                } else if (phoneNumber.length() != 11) {
                    toastMessage("手机号格式不准确");
                } else {
                    if (sendSmsBehavior == null)
                        sendSmsBehavior = new PubSendSmsBehavior(mContext);

                    // The string argument selects which SMS template or purpose the server uses
                    // for this code.
                    sendSmsBehavior.request(mContext, phoneNumber, "saCreateVehicleNewOrderSmsCode", new StubRenderBehavior.ResponseHandle() {
                        @Override
                        public void onResponse(Result result) {

                            if (result.isSuccess()) {
                                Message message = new Message();
                                message.what = CODE_BUTTON_ENABLE_TIMER;
                                // A countdown of 60 shows "60s", "59s" and so on down to "1s", one
                                // per second, then the tick with arg1 0 re-enables the button,
                                // about 60 seconds after the request succeeded.
                                message.arg1 = 60;
                                timerHander.sendMessage(message);
                            }

                            // The server message is shown on both success and failure.
                            toastMessage(result.getMessage());
                        }
                    });
                }
                break;
            case R.id.submit_button:

                // Checks run in order and stop at the first failure: name, contact phone, vehicle,
                // amount, then pickup city when DISTANCE.
                String buyerName = nameInput.getText().toString();

                if (StringUtils.isEmpty(buyerName)) {
                    toastMessage("姓名不能为空");
                    return;
                }

                String userPhoneNumber = userPhoneInput.getText().toString();

                if (StringUtils.isEmpty(userPhoneNumber)) {
                    toastMessage("联系电话不能为空");
                    return;
                }

                if (userPhoneNumber.length() != 11) {
                    toastMessage("联系电话格式不准确");
                    return;
                }

                if (vehicle == null) {
                    toastMessage("请选择车型");
                    return;
                }

                String s = orderAamountInput.getText().toString();

                if (StringUtils.isEmpty(s)) {
                    toastMessage("请输入订单金额");
                    return;
                }

                // If Double.valueOf throws, the amount stays 0 and the zero check below rejects it
                // with the zero-amount message.
                Double orderAamount = 0D;

                try {
                    orderAamount = Double.valueOf(s);
                } catch (Exception e) {
                }

                if (orderAamount == null) {
                    toastMessage("请输入正确的订单金额");
                    return;
                }

                if (orderAamount == 0) {
                    toastMessage("订单金额不能为零");
                    return;
                }

                if (orderAamount < 0) {
                    toastMessage("订单金额不能小于零");
                    return;
                }

                // Stays null for LOCAL pickup; only DISTANCE sends the chosen city text.
                String takeAddress = null;

                if (takeType == PickupType.DISTANCE) {
                    takeAddress = takeCity.getText().toString();
                    if (StringUtils.isEmpty(takeAddress)) {
                        ViewUtils.toastMessage(mContext, "请选择提车城市");
                        return;
                    }
                }

                if (createOrderBehavior == null)
                    createOrderBehavior = new CreateOrderBehavior(mContext);

                if (responseHandle == null)
                    responseHandle = new StubRenderBehavior.ResponseHandle() {
                        @Override
                        public void onResponse(Result result) {
                            if (result.isSuccess()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            toastMessage(result.getMessage());
                        }
                    };

                // The SMS code verified on the first page is sent again with the order, so a
                // changed code field would affect the order request.
                createOrderBehavior.request(mContext, checksmsInput.getText().toString(), vehicle.getVehicleId(),
                        buyerName, userPhoneNumber, takeType, takeAddress, orderAamount, responseHandle);

                break;

            // Server-side check of the SMS code; the button is only enabled once verfiy passes
            // locally.
            case R.id.next_button:

                if (verifySmsBehavior == null)
                    verifySmsBehavior = new VerifySmsBehavior(mContext);

                if (verifyResponseHandle == null)
                    verifyResponseHandle = new StubRenderBehavior.ResponseHandle() {
                        @Override
                        public void onResponse(Result result) {

                            if (result.isSuccess()) {
                                createOrderPage();
                                // Copies the verified number into the contact field as a default
                                // the user can still edit.
                                userPhoneInput.setText(phoneInput.getText());
                            } else {
                                toastMessage(result.getMessage());
                            }
                        }
                    };

                verifySmsBehavior.request(mContext, checksmsInput.getText().toString(), phoneInput.getText().toString(), verifyResponseHandle);

                break;
            case R.id.brand_button:

                Intent brand = new Intent(this, VehicleBrandActivity.class);
                // Extra telling the brand picker to continue to model selection; the result
                // carries brand, series and vehicle.
                brand.putExtra("modelVehicle", true);
                startActivityForResult(brand, SELECTE_BRAND_ETC);

                break;
            case R.id.take_way_button:

                Intent intent = new Intent(mContext, DefaultSelectActivity.class);

                intent.putExtra("title", "提车方式");
                // The list goes out as an extra, so the selector gets the items with their current
                // selected flags.
                intent.putExtra("datas", pickupSelectItems);

                startActivityForResult(intent, PICKUP_TYPE_CODE);

                break;
            case R.id.take_city:
                // Has no effect for LOCAL pickup; the view is also disabled in that case.
                if (takeType == PickupType.DISTANCE) {
                    Intent cityIntent = new Intent(this, CityActivity.class);
                    cityIntent.putExtra("defalutAble", false);
                    cityIntent.putExtra("selectChildAble", true);
                    cityIntent.putExtra("selectEveryChildAble", false);
                    startActivityForResult(cityIntent, CHOOSE_CITY_CODE);
                }
                break;
        }
    }


    /**
     * Moves to page 1; the back button reverses it with showPrevious.
     */
    private void createOrderPage() {
        viewSwitcher.showNext();
        header.setTitle("提交新车订单");
        currentIndex = 1;
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the handler does not update the button after the
        // activity is destroyed.
        timerHander.removeMessages(CODE_BUTTON_ENABLE_TIMER);
        super.onDestroy();
    }

    /**
     * Request codes for the pickup selector and city picker results.
     */
    private static final int PICKUP_TYPE_CODE = 1573;
    private static final int CHOOSE_CITY_CODE = 1574;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child activities leave all state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_CITY_CODE:
                    String province = data.getStringExtra("province_name");
                    String region = data.getStringExtra("region_name");
                    setCityText(province, region);
                    break;
                case PICKUP_TYPE_CODE:

                    // Defaults to -1 when the extra is missing, which the check below ignores.
                    int selectedPosition = data.getIntExtra("selectedItemPostion", -1);

                    if (selectedPosition >= 0) {
                        for (int index = 0; index < pickupSelectItems.size(); index++) {
                            pickupSelectItems.get(index).setSelected(index == selectedPosition);
                        }

                        // Index matches the order built in defalutPickup: 0 is LOCAL, 1 is
                        // DISTANCE.
                        EnumsSelectorItem selectorItem = (EnumsSelectorItem) pickupSelectItems.get(selectedPosition);
                        takeType = (PickupType) selectorItem.getNameKeyEnum();
                        PickupTypeButton.setText(takeType.getLabel());

                        // Switching back to LOCAL restores the dealer location and locks the
                        // field; switching to DISTANCE clears it and shows an arrow so a city must
                        // be chosen before submit.
                        if (takeType == PickupType.LOCAL) {
                            setCityText(dealer.getProvince(), dealer.getRegion());
                            takeCity.setEnabled(false);
                            takeCity.setFocusable(false);
                            takeCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            takeCity.setCompoundDrawablePadding(0);
                        } else {
                            takeCity.setText("");
                            takeCity.setEnabled(true);
                            takeCity.setFocusable(true);
                            takeCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dark_right_arrow, 0);
                            takeCity.setCompoundDrawablePadding(ViewUtils.dip2px(mContext, 8));
                        }

                    }
                    break;

                case SELECTE_BRAND_ETC:
                    if (data != null) {

                        VehicleBrandVo brand = (VehicleBrandVo) data.getSerializableExtra("brand");
                        VehicleSeriesVo series = (VehicleSeriesVo) data.getSerializableExtra("series");

                        String brandName = "";
                        String seriesName = "";

                        if (brand != null) {
                            if (brand.getBrandName() != null)
                                brandName = brand.getBrandName();
                        }

                        if (series != null) {
                            if (series.getSeriesName() != null)
                                seriesName = series.getSeriesName();
                        }

                        // The model is read separately from brand and series, and its reference
                        // price pre-fills the amount field, which the user may then edit.
                        vehicle = (VehicleNewVo) data.getSerializableExtra("vehicle");

                        orderAamountInput.setText(Helper.formateMoney(vehicle.getReferencePrice()));

                        // Label is "brand series model"; a missing brand or series leaves an empty
                        // slot, so the label can begin with a space.
                        brandButton.setText(brandName + " " + seriesName + " " + vehicle.getVehicleModel());
                    }
                    break;
            }
        }
    }

    /**
     * Joins province and region with a space only when both are non-empty; null or empty parts
     * become "".
     */
    private void setCityText(String province, String region) {

        if (StringUtils.isEmpty(province)) {
            province = "";
        }

        if (StringUtils.isEmpty(region)) {
            region = "";
        } else {
            if (StringUtils.notEmpty(province)) region = " " + region;
        }

        takeCity.setText(province + region);
    }
}
