/*
 * Collects a buyer's name, phone number and SMS code to book a preview of the vehicle and dealer
 * passed in the intent, and sends them with a short location text. onCreate binds the views,
 * starts a location request, fills the form from the logged-in user and the vehicle, then builds
 * the SMS request. A successful SMS request starts a 60-second countdown on the send-code button
 * through timerHander. onClick checks the inputs in a fixed order and submits through
 * Preview.request, passing loacationAddress, which only the location listener fills. onDestroy
 * drops pending countdown messages and releases the location client.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.EditTextVerifiedSwitch;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.PublicService;

public class VehicleNewPreviewActivity extends SlideBackActivity {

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
    StubEditText buyerNameInput;
    @BindView(R.id.phone_number_text)
    StubEditText phoneNumberText;
    @BindView(R.id.submit_button)
    Button submitButton;
    /**
     * Read from the "vehicle" and "dealer" intent extras in init; the vehicle fields and the input
     * check are set up only when vehicle is non-null.
     */
    private VehicleNewVo vehicle;
    private FuCarDealerVo dealer;
    @BindView(R.id.send_smscode_button)
    TextView sendSmsCodeButton;
    /**
     * The only message code timerHander handles; other codes fall through to super.handleMessage.
     */
    private static final int CODE_BUTTON_ENABLE_TIMER = 1;
    /**
     * Built on the first submit that passes every check, then reused for later submits.
     */
    private PublicService.Preview preview;
    PublicService.PubSendSmsCode sendSmsCode;
    /**
     * Countdown loop: each message with arg1 > 0 disables the button, shows arg1 plus "s" and
     * reposts arg1 - 1 after 1000 ms. Starting from 60 the button shows "60s" … "1s", and at 0 it
     * is re-enabled with its label, about 60 seconds later. The no-argument Handler uses the
     * looper of the thread that built the activity.
     */
    Handler timerHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_BUTTON_ENABLE_TIMER: {
                    if (msg.arg1 > 0) {
                        sendSmsCodeButton.setEnabled(false);
                        sendSmsCodeButton.setText(msg.arg1 + "s");
                        // A fresh Message is built each tick because msg is recycled by the looper
                        // once handleMessage returns.
                        Message message = new Message();
                        message.what = CODE_BUTTON_ENABLE_TIMER;
                        message.arg1 = msg.arg1 - 1;
                        sendMessageDelayed(message, 1000);
                    } else {
                        sendSmsCodeButton.setEnabled(true);
                        sendSmsCodeButton.setText("发送验证码");
                    }
                }
                break;
            }
            super.handleMessage(msg);
        }
    };
    @BindView(R.id.sms_code)
    StubEditText smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_new_preview_activity);
        ButterKnife.bind(this);
        // The fix arrives asynchronously, so loacationAddress stays null until the listener
        // receives a location with error code 0.
        location();
        init();
        // On success the send-code button gets a 60-second countdown; the server's message is
        // toasted whether or not the request succeeded.
        sendSmsCode = new PublicService.PubSendSmsCode(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    Message message = new Message();
                    message.what = CODE_BUTTON_ENABLE_TIMER;
                    message.arg1 = 60;
                    timerHander.sendMessage(message);
                }
                toastMessage(result.getMessage());
                return false;
            }
        });
    }

    private void init() {
        header.simulateStatusBar(this);
        vehicle = (VehicleNewVo) getIntent().getSerializableExtra("vehicle");
        dealer = (FuCarDealerVo) getIntent().getSerializableExtra("dealer");
        AppContext appContext = AppContext.getInstance();
        // A logged-in user with session details has name and phone prefilled; otherwise both
        // inputs start empty.
        if (appContext.isLogged()) {
            FuUserVo userVo = appContext.getUserSession().getDetail();
            if (userVo != null) {
                buyerNameInput.setText(userVo.getRealname());
                phoneNumberText.setText(userVo.getPhoneNumber());
            }
        }
        if (vehicle != null) {
            // The formatted reference price gets the 万 (ten-thousand) unit appended.
            priceText.setText(vehicle.getFormatReferencePrice() + "万");
            brandEtcText.setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
            coverImage.setImageURI(vehicle.getConver());
            if (dealer != null) {
                dealerNameText.setText(dealer.getDealerName());
            }
            // The check passes only for a non-empty name and a phone of exactly 11 characters, so
            // a 10-character number fails. The switch is given the submit button and the two
            // inputs it watches.
            EditTextVerifiedSwitch verifiedSwitch = new EditTextVerifiedSwitch(submitButton) {
                @Override
                public boolean onVerified(Editable editable, TextView textView) {
                    String realName = buyerNameInput.getText().toString();
                    if (!StringUtils.isEmpty(realName)) {
                        String phoneNumber = phoneNumberText.getText().toString();
                        if (!StringUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
                            return true;
                        }
                    }
                    return false;
                }
            };
            verifiedSwitch.init(buyerNameInput, phoneNumberText);
        }
    }

    @OnClick({R.id.submit_button, R.id.send_smscode_button})
    public void onClick(View view) {
        // The phone is read once and shared by both buttons' checks.
        String phoneNumber = phoneNumberText.getText().toString();
        switch (view.getId()) {
            case R.id.submit_button: {
                String realName = buyerNameInput.getText().toString();
                // Checks run in this order: name, then empty phone, then phone length, then SMS
                // code. Only the first failure is toasted, and nothing is sent.
                if (StringUtils.isEmpty(realName)) {
                    ViewUtils.toastMessage(mContext, "请输入姓名");
                } else if (StringUtils.isEmpty(phoneNumber)) {
                    ViewUtils.toastMessage(mContext, "请输入手机号");
                } else if (phoneNumber.length() != 11) {
                    ViewUtils.toastMessage(mContext, "手机号格式不正确");
                } else {
                    String smsCode = this.smsCode.getText().toString();
                    if (StringUtils.isEmpty(smsCode)) {
                        ViewUtils.toastMessage(mContext, "请输入验证码");
                    } else {
                        if (preview == null) {
                            preview = new PublicService.Preview(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {
                                @Override
                                public boolean renderView(Context context, Result result) {
                                    ViewUtils.toastMessage(VehicleNewPreviewActivity.this.mContext, result.getMessage());
                                    // Only success with non-null data returns RESULT_OK and closes
                                    // the page; any other reply just shows its message and keeps
                                    // the form open.
                                    if (result.isSuccess() && result.getData() != null) {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                    return false;
                                }
                            });
                        }
                        // loacationAddress is passed as it stands, which is null when no fix has
                        // arrived yet.
                        preview.request(mContext, vehicle.getVehicleId(), dealer.getDealerId(), realName, phoneNumber, loacationAddress, smsCode, null);
                    }
                }
                break;
            }
            case R.id.send_smscode_button:
                // Uses the same empty and 11-character phone checks as submit; the name and code
                // are not required to request an SMS.
                if (StringUtils.isEmpty(phoneNumber)) {
                    ViewUtils.toastMessage(mContext, "请输入手机号");
                } else if (phoneNumber.length() != 11) {
                    ViewUtils.toastMessage(mContext, "手机号格式不正确");
                } else {
                    sendSmsCode.request(mContext, phoneNumber, "addVehicleNewBookSmsCode");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Written only by the location listener as province plus a space plus city or district, and
     * read at submit.
     */
    private String loacationAddress;

    private AMapLocationClient mLocationClient;

    @Override
    protected void onDestroy() {
        // Removes queued countdown messages so that none runs against the views after the activity
        // is gone.
        timerHander.removeCallbacksAndMessages(null);
        // Stops and destroys the client, then clears the field so the release runs only once.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    private void location() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Null locations and ones with a non-zero error code are ignored, keeping the
                // previous loacationAddress.
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    String city = aMapLocation.getProvince();
                    String title = aMapLocation.getCity();
                    // The province is shortened: a name starting with 内蒙古 keeps those three
                    // characters, and others keep their first two, so "广东省" becomes "广东". A null
                    // province or one shorter than two characters is used unchanged, along with
                    // the city.
                    if (StringUtils.notEmpty(city) && city.length() > 1) {
                        if (city.indexOf("内蒙古") == 0) {
                            city = "内蒙古";
                        } else {
                            city = city.substring(0, 2);
                        }
                        // For the four municipalities the province and city are the same place, so
                        // the district replaces the city. For example, "北京市" gives "北京" plus the
                        // district name.
                        switch (city) {
                            case "北京":
                            case "上海":
                            case "天津":
                            case "重庆":
                                title = aMapLocation.getDistrict();
                                break;
                            default:
                                break;
                        }
                    }
                    loacationAddress = city + " " + title;
                }
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // High accuracy with address lookup, Wi-Fi scanning and mock locations disabled. The later
        // setOnceLocation(true) overrides the earlier false, so a single fix is requested and the
        // 2000 ms interval has no repeating effect.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

}
