/*
 * Runs a two-page flow for creating a warranty order, with a ViewSwitcher showing the
 * phone-verification page while currentIndex is 0 and the order form while it is 1. On the first
 * page the user requests an SMS code, which starts a 60-second countdown on the send button once
 * the server accepts it. The next button follows verfiy on every edit, and a successful server
 * check of the code switches to the form and copies the verified number into it. The form collects
 * a name, a vehicle from VehicleBrandActivity and a dealer from SelectDealerActivity, and picking
 * a vehicle queries its warranty prices. Submitting sends these, the optional warranty goods
 * number and the SMS code, and on success opens the order detail screen.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.VehicleBrandVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.bean.VehicleWarranty;
import com.zenderex.carbarn.bean.VehicleWarrantyPrice;
import com.zenderex.carbarn.bean.WarrantyOrder;
import com.zenderex.carbarn.bean.enums.VehicleWarrantyStatus;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.service.WarrantyService;
import com.zenderex.carbarn.ui.main.vehicle.VehicleBrandActivity;
import com.zenderex.carbarn.ui.main.warranty.behavior.CreateWarrantyOrderBehavior;
import com.zenderex.carbarn.ui.pubs.behavior.SendSmsBehavior;
import com.zenderex.carbarn.ui.pubs.behavior.VerifySmsBehavior;

import java.util.List;

/**
 * Behaviour objects and their response handles are created on first use and reused for later
 * requests, so a handle's callback logic is fixed the first time it is built.
 */
public class CreateWarrantyOrderActivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.user_phone_input)
    TextView userPhoneInput;
    @BindView(R.id.next_button)
    TextView nextButton;
    @BindView(R.id.name_input)
    StubEditText nameInput;
    @BindView(R.id.brand_button)
    TextView brandButton;
    @BindView(R.id.service_button)
    TextView serviceButton;
    @BindView(R.id.type1)
    TextView type1;
    @BindView(R.id.type2)
    TextView type2;
    @BindView(R.id.type3)
    TextView type3;
    @BindView(R.id.phone_input)
    StubEditText phoneInput;
    @BindView(R.id.checksms_input)
    StubEditText checksmsInput;
    @BindView(R.id.send_checksum_button)
    TextView sendChecksumButton;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.warranty_info)
    View warrantyInfo;

    /**
     * The back button and the text watcher both branch on this, and it is changed only by
     * createOrderPage and the back button.
     */
    int currentIndex = 0;

    /**
     * Set from the vehicle picker's result, and submit refuses to run while it is null.
     */
    VehicleNewVo vehicle;
    /**
     * Holds a value only after a successful query for an ON_SHELVES product with at least one
     * price. Otherwise it is null, and submit then sends an empty goods number.
     */
    VehicleWarranty warranty;
    /**
     * Set from SelectDealerActivity's result; a result without a dealer extra resets it to null
     * and blanks the button text.
     */
    FuCarDealerVo dealer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_warranty_order_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        // Starts disabled because the watcher only runs after an edit, so both fields must be
        // typed into before it can turn on.
        nextButton.setEnabled(false);

        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the form page the back button returns to verification instead of closing, and
                // the typed phone and code are kept.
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
                // Runs silently on every edit of either field. For example, an 11-character phone
                // with any non-empty code enables next, while a 10-character phone disables it.
                boolean verfiyResult = verfiy(false);

                // Edits made while the form page is shown leave the next button as it was.
                if (currentIndex == 0) {
                    nextButton.setEnabled(verfiyResult);
                }
            }
        };
        phoneInput.addTextChangedListener(textWatcher);
        checksmsInput.addTextChangedListener(textWatcher);
    }

    /**
     * Checks the phone first and then the code, stopping at the first failure and toasting its
     * reason only when showMsg is true. The phone check is by length alone, so any 11 characters
     * pass. Returns true only for an 11-character phone with a non-empty code.
     */
    private boolean verfiy(boolean showMsg) {
        boolean result = false;
        String number = phoneInput.getText().toString();
        if (StringUtils.isEmpty(number)) {
            if (showMsg) {
                toastMessage("手机号不能为空");
            }
        } else if (number.length() != 11) {
            if (showMsg) {
                toastMessage("手机号格式不准确");
            }
        } else {
            String checksum = checksmsInput.getText().toString();
            if (StringUtils.isEmpty(checksum)) {
                if (showMsg) {
                    toastMessage("验证码不能为空");
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Value of msg.what for countdown ticks; onDestroy removes pending ticks by this value.
     */
    private static final int CODE_BUTTON_ENABLE_TIMER = 1;
    // Counts down once per second on the send button, re-enabling it at zero
    Handler timerHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_BUTTON_ENABLE_TIMER:
                    // A tick with arg1 > 0 shows the remaining seconds and posts the next tick
                    // with arg1 - 1 one second later. Starting at 60, the button shows 60s down to
                    // 1s and is re-enabled about 60 seconds after the first tick.
                    if (msg.arg1 > 0) {
                        sendChecksumButton.setEnabled(false);
                        sendChecksumButton.setText(msg.arg1 + "s");
                        // A new Message is built because the looper recycles msg once
                        // handleMessage returns.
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

    @Override
    protected void onDestroy() {
        // Drops any queued tick so the handler stops updating the button after the activity is
        // destroyed.
        timerHander.removeMessages(CODE_BUTTON_ENABLE_TIMER);
        super.onDestroy();
    }

    @TrashMonitor
    private SendSmsBehavior sendSmsBehavior;
    @TrashMonitor
    private StubRenderBehavior.ResponseHandle responseHandle;
    @TrashMonitor
    private CreateWarrantyOrderBehavior createOrderBehavior;
    @TrashMonitor
    private VerifySmsBehavior verifySmsBehavior;
    @TrashMonitor
    private StubRenderBehavior.ResponseHandle verifyResponseHandle;
    @TrashMonitor
    private WarrantyQuerryBehavior warrantyQuerryBehavior;
    @TrashMonitor
    private StubRenderBehavior.ResponseHandle warrantyQuerryResponseHandle;

    /**
     * One click handler for all five buttons, dispatched by view id.
     */
    @OnClick({R.id.send_checksum_button, R.id.submit_button, R.id.next_button, R.id.brand_button,
            R.id.service_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.brand_button:
                Intent intent = new Intent(this, VehicleBrandActivity.class);
                intent.putExtra("modelVehicle", true);
                // The picker's answer comes back in onActivityResult under SELECTE_BRAND_ETC as
                // brand, series and vehicle extras.
                startActivityForResult(intent, SELECTE_BRAND_ETC);
                break;
            case R.id.service_button:
                Intent service = new Intent(mContext, SelectDealerActivity.class);
                startActivityForResult(service, SELECTE_DEALER);
                break;
            case R.id.next_button:
                // Sends the phone and code as typed, without calling verfiy here, because the
                // watcher only enables this button once verfiy passes.
                if (verifySmsBehavior == null) {
                    verifySmsBehavior = new VerifySmsBehavior(mContext);
                }
                if (verifyResponseHandle == null) {
                    verifyResponseHandle = new StubRenderBehavior.ResponseHandle() {
                        @Override
                        public void onResponse(Result result) {
                            if (result.isSuccess()) {
                                // The copied number is what submit later validates and sends as
                                // the contact mobile.
                                createOrderPage();
                                userPhoneInput.setText(phoneInput.getText());
                            } else {
                                toastMessage(result.getMessage());
                            }

                        }
                    };
                }
                verifySmsBehavior.request(mContext, phoneInput.getText().toString(),
                        checksmsInput.getText().toString(),verifyResponseHandle);
                break;
            case R.id.submit_button:
                // Checks name, contact mobile, vehicle and dealer in that order and stops at the
                // first failure with a toast. The mobile is read from userPhoneInput, not
                // phoneInput.
                String name = nameInput.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    toastMessage("姓名不能为空");
                    return;
                }

                String mobile = userPhoneInput.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    toastMessage("联系电话不能为空");
                    return;
                }
                if (mobile.length() != 11) {
                    toastMessage("联系电话格式不准确");
                    return;
                }

                if (vehicle == null) {
                    toastMessage("请选择车型");
                    return;
                }

                if (dealer == null) {
                    toastMessage("请选择服务网点");
                    return;
                }
                if (createOrderBehavior == null) {
                    createOrderBehavior = new CreateWarrantyOrderBehavior(mContext);
                }
                if (responseHandle == null) {
                    responseHandle = new StubRenderBehavior.ResponseHandle() {
                        @Override
                        public void onResponse(Result result) {
                            // On success the data is parsed as a WarrantyOrder whose order number
                            // opens the detail screen. The server message is toasted whether or
                            // not the request succeeded.
                            if (result.isSuccess()) {
                                WarrantyOrder orderNo = result.formatData(WarrantyOrder.class);
                                if (orderNo != null) {
                                    WarrantyOrderDetailActivity.start(mContext, orderNo.getOrderNo(),
                                            true);
                                }
                            }
                            toastMessage(result.getMessage());
                        }
                    };
                }
                // The SMS code is sent again with the order, and a null warranty becomes an empty
                // goods number.
                createOrderBehavior.request(mContext, vehicle.getVehicleId(),
                        warranty == null ? "" : warranty.getGoodsNo(), name, mobile,
                        dealer.getDealerId(), checksmsInput.getText().toString(),
                        responseHandle);
                break;
            case R.id.send_checksum_button:
                // Uses the same phone checks as verfiy but always toasts, and the code field is
                // not required here.
                String number = phoneInput.getText().toString();
                if (StringUtils.isEmpty(number)) {
                    toastMessage("手机号不能为空");
                } else if (number.length() != 11) {
                    toastMessage("手机号格式不准确");
                } else {
                    if (sendSmsBehavior == null) {
                        sendSmsBehavior = new SendSmsBehavior(mContext);
                    }
                    sendSmsBehavior.request(mContext, PublicService.SendSmscode.SendType.normal,
                            number, new StubRenderBehavior.ResponseHandle() {
                        @Override
                        public void onResponse(Result result) {
                            // The countdown starts only when the server accepted the send, so a
                            // failed send leaves the button enabled.
                            if (result.isSuccess()) {
                                Message message = new Message();
                                message.what = CODE_BUTTON_ENABLE_TIMER;
                                message.arg1 = 60;
                                timerHander.sendMessage(message);
                            }
                            toastMessage(result.getMessage());
                        }
                    });
                }

                break;
        }
    }

    /**
     * Moves from verification to the order form; the header's back button reverses all three
     * steps.
     */
    private void createOrderPage() {
        viewSwitcher.showNext();
        header.setTitle("提交质保订单");
        currentIndex = 1;
    }

    /**
     * Request codes that route onActivityResult to the dealer branch or the vehicle branch.
     */
    public static final int SELECTE_DEALER = 1457;
    public static final int SELECTE_BRAND_ETC = 1754;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current dealer, vehicle and warranty unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECTE_DEALER:
                if (data != null) {
                    dealer = (FuCarDealerVo) data.getSerializableExtra("dealer");
                    if (dealer != null) {
                        serviceButton.setText(dealer.getDealerName());
                    } else {
                        serviceButton.setText("");
                    }
                }
                break;
            case SELECTE_BRAND_ETC:
                if (data != null) {
                    VehicleBrandVo brand = (VehicleBrandVo) data.getSerializableExtra("brand");
                    VehicleSeriesVo series = (VehicleSeriesVo) data.getSerializableExtra("series");
                    // Missing brand or series names become empty strings. A null series gives the
                    // label brand, two spaces, then the model.
                    String brandName = "";
                    if (brand != null) {
                        if (brand.getBrandName() != null) {
                            brandName = brand.getBrandName();
                        }
                    }
                    String seriesName = "";
                    if (series != null) {
                        if (series.getSeriesName() != null) {
                            seriesName = series.getSeriesName();
                        }
                    }
                    vehicle = (VehicleNewVo) data.getSerializableExtra("vehicle");
                    brandButton.setText(brandName + " " + seriesName + " " + vehicle.getVehicleModel());

                    // Each new vehicle choice sends a warranty query by brand, series and model
                    // names. The shared handle then sets warranty and the price panel when the
                    // answer arrives.
                    if (warrantyQuerryBehavior == null) {
                        warrantyQuerryBehavior = new WarrantyQuerryBehavior(mContext);
                    }
                    if (warrantyQuerryResponseHandle == null) {
                        warrantyQuerryResponseHandle = new StubRenderBehavior.ResponseHandle() {
                            @Override
                            public void onResponse(Result result) {
                                if (result.isSuccess()) {
                                    warranty = result.formatData(VehicleWarranty.class);
                                    // Prices are shown only for an ON_SHELVES product with a
                                    // non-empty price list. Any other successful result falls
                                    // through to the clearing below.
                                    if (warranty != null
                                            && warranty.getGoodsStatus() != null
                                            && warranty.getGoodsStatus()
                                            == VehicleWarrantyStatus
                                            .ON_SHELVES) {
                                        List<VehicleWarrantyPrice> goodsPricesDetails =
                                                warranty.getGoodsPricesDetails();
                                        if (goodsPricesDetails != null
                                                && goodsPricesDetails.size() > 0) {
                                            for (VehicleWarrantyPrice info : goodsPricesDetails) {
                                                TextView type;
                                                // THREE_PART_REPAIR prices go to type1, ALL_REPAIR
                                                // prices to type2 and every other type to type3. If
                                                // several entries map to one field, the last one
                                                // written wins.
                                                switch (info.getType()) {
                                                    case THREE_PART_REPAIR:
                                                        type = type1;
                                                        break;
                                                    case ALL_REPAIR:
                                                        type = type2;
                                                        break;
                                                    default:
                                                        type = type3;
                                                        break;
                                                }
                                                type.setText(Helper.formateMoney(info
                                                        .getSellingPrice()) + "元");
                                            }

                                            warrantyInfo.setVisibility(View.VISIBLE);
                                            // Returning here keeps warranty set, which is what
                                            // lets submit send its goods number.
                                            return;
                                        }
                                    }
                                } else {
                                    // A failed query clears the warranty, so submit sends an empty
                                    // goods number. A successful result that is not shown is
                                    // cleared below as well.
                                    warranty = null;
                                }
                                warranty = null;
                                // Hiding the panel also keeps an earlier vehicle's prices out of
                                // view, since the type fields are never reset.
                                warrantyInfo.setVisibility(View.GONE);
                            }
                        };
                    }
                    warrantyQuerryBehavior.request(mContext, brandName, seriesName,
                            vehicle.getVehicleModel(), warrantyQuerryResponseHandle);
                }
                break;
        }
    }

    /**
     * Wraps WarrantyService.Warranty as a PostServiceBehavior: initService supplies the service,
     * and request sets the caller's response handle before each query.
     */
    class WarrantyQuerryBehavior extends PostServiceBehavior<WarrantyService.Warranty> {
        public WarrantyQuerryBehavior(Context context) {
            super(context);
        }

        @Override
        protected WarrantyService.Warranty initService(StubRenderBehavior behavior) {
            return new WarrantyService.Warranty(behavior);
        }

        public void request(Context context, String brand, String series, String model,
                            StubRenderBehavior.ResponseHandle mResponseHandle) {
            setResponseHandle(mResponseHandle);
            service.request(context, brand, series, model);
        }
    }
}
