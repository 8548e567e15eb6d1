/*
 * Shows one used vehicle that the current user has published, and lets them edit, submit, delete,
 * settle or call the consultant depending on its state. onCreate reads the "vehicleId" extra and
 * sends one detail request. A successful response goes to bindView, which fills every section,
 * stores the vehicle in vehicleDetail and picks the visible buttons from the VehicleUsedState. The
 * click listeners and onClick all read vehicleDetail, and onClick does nothing until that load has
 * succeeded. A successful delete or submit sets RESULT_OK and closes the screen, and onResume
 * refreshes the payment-account tip from the session user.
 */
package com.zenderex.carbarn.ui.main.ucenter.publishs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarAppraiserVo;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.VehicleAppraiseReportVo;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.VehicleUsedState;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserVehicleUsedService;
import com.zenderex.carbarn.ui.main.sell.VehicleUsedPublishActivity;
import com.zenderex.carbarn.ui.main.ucenter.info.ReceiptActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedOrdersSettlementActivity;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MyPublishedVehicleDetailActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.cover_image)
    SimpleDraweeView coverImage;
    @BindView(R.id.brand_etc_text)
    TextView brandEtcText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.detail_button_text)
    TextView detailButtonText;

    @BindView(R.id.review_view)
    TextView reviewView;
    @BindView(R.id.review_text)
    TextView reviewText;
    @BindView(R.id.report_condition_image)
    ImageView reportConditionImage;
    @BindView(R.id.report_description_text)
    TextView reportDescriptionText;
    @BindView(R.id.appraiser_face)
    SimpleDraweeView appraiserFace;
    @BindView(R.id.appraiser_name)
    TextView appraiserName;
    @BindView(R.id.ca_user_level)
    TextView caUserLevel;
    @BindView(R.id.report_exclude_text)
    TextView reportExcludeText;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.deposit_text)
    TextView depositText;
    @BindView(R.id.all_price_text)
    TextView allPriceText;
    @BindView(R.id.balance_due_text)
    TextView balanceDueText;
    @BindView(R.id.dealer_face)
    SimpleDraweeView dealerFace;
    @BindView(R.id.dealer_name_text)
    TextView dealerNameText;
    @BindView(R.id.dealer_address_text)
    TextView dealerAddressText;
    @BindView(R.id.consultant_face)
    SimpleDraweeView consultantFace;
    @BindView(R.id.consultant_name_text)
    TextView consultantNameText;
    @BindView(R.id.consultant_address_text)
    TextView consultantAddressText;
    @BindView(R.id.state_text)
    TextView stateText;

    @BindView(R.id.vehicle_report_layout)
    LinearLayout vehicleReportLayout;
    @BindView(R.id.price_view)
    LinearLayout priceView;
    @BindView(R.id.dealer_view)
    LinearLayout dealerView;
    @BindView(R.id.consultant_view)
    LinearLayout consultantView;

    @BindView(R.id.contact_consultant_button)
    Button contactConsultantButton;
    @BindView(R.id.settlement_button)
    View settlementButton;
    @BindView(R.id.settlement_info)
    View settlementInfo;
    @BindView(R.id.set_account_tip)
    TextView setAccountTip;

    /**
     * The dialog and the action sheet are built on first use and reused afterwards, so their item
     * and button listeners are attached only once per activity.
     */
    DefaultDialog submitDialog;
    ActionSheet deleteSheet;
    Context mContext;

    /**
     * Service requests are also created lazily and kept; each receives the server Result in the
     * renderView of the StubRenderBehavior passed to it.
     */
    UserVehicleUsedService.SubmitVerify submitVerify;
    UserVehicleUsedService.Detail detail;
    UserVehicleUsedService.Delete delete;

    /**
     * Set only by bindView after a successful detail load; the click listeners and onClick depend
     * on it being non-null.
     */
    VehicleUsedVo vehicleDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.vehicle_used_my_published_detail_activity);
        ButterKnife.bind(this);

        header.simulateStatusBar(this);

        // A missing extra yields 0, which is still sent as the id to the detail request.
        Long id = getIntent().getLongExtra("vehicleId", 0L);

        mContext = this;

        // On success the data is parsed into VehicleUsedVo and bound; on failure only the server
        // message is toasted and the views keep their layout defaults.
        detail = new UserVehicleUsedService.Detail(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    bindView(result.formatData(VehicleUsedVo.class));
                } else {
                    ViewUtils.toastMessage(context, result.getMessage());
                }
                return false;
            }
        });

        detail.request(mContext, id.longValue());
    }

    /**
     * Fills the screen from one VehicleUsedVo; a null vehicle leaves every view untouched. The
     * state decides the header menu, the detail button's label and target, the submit button and
     * which sections are visible.
     */
    private void bindView(final VehicleUsedVo vehicle) {
        if (vehicle != null) {

            vehicleDetail = vehicle;

            priceText.setText(vehicle.getFormatedVehiclePrice() + "万"); //车辆标价

            VehicleUsedState vehicleUsedState = VehicleUsedState.valueOf(vehicle.getState());
            // Rejected vehicles get a fixed failure label instead of the formatted state text.
            if (vehicleUsedState != VehicleUsedState.REJECT) {
                stateText.setText(vehicle.getFormatedState()); //车辆状态
            } else {
                stateText.setText("审核失败");
            }

            // Only a vehicle still waiting for submission gets the options menu with deletion; for
            // any other state the header's right button is made invisible.
            if (vehicleUsedState == VehicleUsedState.PREPARE_FOR_SUBMISSION) {
                header.setRightBtn(0, R.mipmap.menu_options_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The sheet has a single item, so position 0 is the delete entry and the
                        // only one given a click handler.
                        if (deleteSheet == null) {
                            deleteSheet = new ActionSheet<>(mContext, new ActionSheet.OnInitializeItemViewListener() {
                                @Override
                                public boolean onInitialize(final ActionSheet parentView, TextView itemView, Object item, int postion) {
                                    if (postion == 0) {
                                        itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                parentView.dismiss();
                                                // The delete request is built on the first tap with
                                                // a loading indicator; its message is toasted either
                                                // way, and success returns RESULT_OK to the caller
                                                // and closes this screen.
                                                if (delete == null) {
                                                    delete = new UserVehicleUsedService.Delete(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {
                                                        @Override
                                                        public boolean renderView(Context context, Result result) {
                                                            ViewUtils.toastMessage(context, result.getMessage());
                                                            if (result.isSuccess()) {
                                                                setResult(RESULT_OK);
                                                                finish();
                                                            }
                                                            return false;
                                                        }
                                                    });
                                                }
                                                // Uses the vehicle captured from this bindView call,
                                                // not vehicleDetail.
                                                delete.request(mContext, vehicle.getVehicleId().longValue());
                                            }
                                        });
                                    }
                                    return false;
                                }
                            }, new Object[]{"删除车辆信息"});
                        }
                        deleteSheet.show();
                    }
                });
            } else {
                header.getRightBtn().setVisibility(View.INVISIBLE);
            }

            brandEtcText.setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel()); //车辆品牌，车系，车型
            coverImage.setImageURI(vehicle.getCover());

            VehicleAppraiseReportVo vehicleAppraiseReport = vehicle.getVehicleAppraiseReportVo(); //评估报告

            if (vehicleAppraiseReport != null) {
                // hidelevel counts missing report parts: condition grade, exclusion tags,
                // appraiser and written comment. The block is hidden only when all four are
                // missing; for example a report with only an appraiser gives hidelevel 3 and stays
                // visible.
                int hidelevel = 0;

                vehicleReportLayout.setVisibility(View.VISIBLE);

                String detectedResult = vehicleAppraiseReport.getDetectedResult();
                if (detectedResult != null) {
                    reportConditionImage.setVisibility(View.VISIBLE);
                    // Two specific grade strings map to the bad and normal icons; any other
                    // non-null value shows the good icon.
                    if (detectedResult.equals("差")) {
                        reportConditionImage.setImageResource(R.mipmap.vehicle_condition_bad); //评估车况
                    } else if (detectedResult.equals("中")) {
                        reportConditionImage.setImageResource(R.mipmap.vehicle_condition_normal); //评估车况
                    } else {
                        reportConditionImage.setImageResource(R.mipmap.vehicle_condition_good); //评估车况
                    }
                } else {
                    reportConditionImage.setVisibility(View.GONE);
                    hidelevel++;
                }

                List<String> excludes = new ArrayList<>();

                // These flags are boxed and may be null; null counts the same as false.
                if (vehicleAppraiseReport.getExcludeAccident() != null && vehicleAppraiseReport.getExcludeAccident()) {
                    excludes.add("排除事故车");
                }
                if (vehicleAppraiseReport.getExcludeFire() != null && vehicleAppraiseReport.getExcludeFire()) {
                    excludes.add("排除火烧车");
                }
                if (vehicleAppraiseReport.getExcludeWater() != null && vehicleAppraiseReport.getExcludeWater()) {
                    excludes.add("排除泡水车");
                }

                // Tags are joined with "/"; when there are none the text view is left as it is and
                // only the counter grows.
                if (excludes.size() > 0) {
                    reportExcludeText.setText(StringUtils.splice("/", excludes));
                } else {
                    hidelevel++;
                }

                FuCarAppraiserVo appraiser = vehicleAppraiseReport.getAppraiser();

                if (appraiser != null) {
                    String userface = appraiser.getUserface();
                    // An empty face URL leaves the view's current image in place.
                    if (StringUtils.notEmpty(userface)) {
                        appraiserFace.setImageURI(userface); //评估员头像
                    }

                    appraiserName.setText(appraiser.getName() + "（评估师）"); //评估员名字

                    caUserLevel.setText(appraiser.getFormatedLevel()); //评估员等级
                } else {
                    hidelevel++;
                }

                if (StringUtils.notEmpty(vehicleAppraiseReport.getVehicleCondition())) {
                    reportDescriptionText.setText(vehicleAppraiseReport.getVehicleCondition()); //评估员评语
                    reportDescriptionText.setVisibility(View.VISIBLE);
                } else {
                    reportDescriptionText.setVisibility(View.GONE);
                    hidelevel++;
                }

                if (hidelevel >= 4) {
                    vehicleReportLayout.setVisibility(View.GONE);
                }
            } else {
                vehicleReportLayout.setVisibility(View.GONE);
            }

            // Every state-dependent section is hidden first, so each case below only switches on
            // what it needs.
            reviewView.setVisibility(View.GONE);
            reviewText.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            settlementInfo.setVisibility(View.GONE);

            // States without a case keep only the hidden defaults above, and detailButtonText
            // keeps whatever label and listener it had.
            switch (VehicleUsedState.valueOf(vehicle.getState())) {
                case PREPARE_FOR_SUBMISSION: //待提交
                    submitButton.setVisibility(View.VISIBLE);
                    submitButton.setText("提交");
                    detailButtonText.setText("编辑");
                    detailButtonText.setOnClickListener(editClickListener);
                    break;
                case WAIT_FOR_DETECT: //待评估
                // Vehicles waiting for evaluation or review open the publish screen read-only.
                case WAIT_FOR_REIVEW:
                    detailButtonText.setText("查看");
                    detailButtonText.setOnClickListener(viewEditClickListener);
                    break;
                // A rejected vehicle shows the review feedback and can be edited and submitted
                // again.
                case REJECT:
                    reviewView.setVisibility(View.VISIBLE);
                    reviewText.setVisibility(View.VISIBLE);

                    reviewText.setText(vehicle.getReviewFeedback()); //拒绝原因

                    detailButtonText.setText("编辑");
                    detailButtonText.setOnClickListener(editClickListener);
                    submitButton.setVisibility(View.VISIBLE);
                    submitButton.setText("重新提交");
                    break;
                // Listed, delisted, sold and preordered vehicles show settlement and the price
                // breakdown. The balance is total minus deposit, for example 100000 and 20000 give
                // "￥ 80,000" in a locale with comma grouping.
                case ON_SHELVES:
                case OFF_SHELVES:
                case SOLD:
                case PREORDER:
                    settlementInfo.setVisibility(View.VISIBLE);
                    priceView.setVisibility(View.VISIBLE);
                    detailButtonText.setText("查看");
                    detailButtonText.setOnClickListener(viewDetailClickListener);
                    allPriceText.setText(formatePrice(vehicle.getVehiclePrice())); //总价
                    depositText.setText(formatePrice(vehicle.getDepositPrice())); //定金
                    balanceDueText.setText(formatePrice(vehicle.getVehiclePrice().doubleValue() - vehicle.getDepositPrice().doubleValue())); //尾款
                    break;
            }

            FuCarDealerVo dealer = vehicle.getCarDealer();

            // The dealer block appears only when a dealer exists; its logo changes only when the
            // dealer's user has a non-empty face URL.
            dealerView.setVisibility(dealer == null ? View.GONE : View.VISIBLE);

            if (dealer != null) {
                dealerAddressText.setText(dealer.getProvince() + " " + dealer.getRegion() + " " + dealer.getAddress()); //经销商地址
                if (dealer.getFuUser() != null && StringUtils.notEmpty(dealer.getFuUser().getUserface())) {
                    dealerFace.setImageURI(dealer.getFuUser().getUserface()); //经销商logo
                }
                dealerNameText.setText(dealer.getDealerName()); //经销商名字
            }

            // vehicleDetail was set above to this same vehicle, so this reads the fresh data.
            FuCarSaVo consultant = vehicleDetail.getCarSa();

            // Enabled only when consultant, its user and phone number are all present, which the
            // contact case in onClick relies on when it reads them without checks.
            contactConsultantButton.setEnabled(consultant != null && consultant.getFuUser() != null && StringUtils.notEmpty(consultant.getFuUser().getPhoneNumber()));

            consultantView.setVisibility(consultant == null ? View.GONE : View.VISIBLE);

            if (consultant != null) {
                consultantAddressText.setText(consultant.getProvince() + " " + consultant.getRegion() + " " + consultant.getAddress());//注册地址
                if (StringUtils.notEmpty(consultant.getSaFrontPic())) {
                    consultantFace.setImageURI(consultant.getSaFrontPic());//顾问图片
                }
                consultantNameText.setText(consultant.getRealname());//姓名
            }
        }
    }

    /**
     * Opens the publish screen editable, passing the whole vehicle as an extra; used for vehicles
     * waiting for submission and rejected ones.
     */
    View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, VehicleUsedPublishActivity.class);
            intent.putExtra("editable", true);
            intent.putExtra("vehicle", vehicleDetail);
            startActivity(intent);
        }
    };

    /**
     * Opens the public detail page by vehicle id, with type 1 passed through unchanged.
     */
    View.OnClickListener viewDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, VehicleUsedDetailActivity.class);
            intent.putExtra("id", vehicleDetail.getVehicleId());
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    };

    /**
     * Same target as editClickListener but with editing turned off.
     */
    View.OnClickListener viewEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, VehicleUsedPublishActivity.class);
            intent.putExtra("editable", false);
            intent.putExtra("vehicle", vehicleDetail);
            startActivity(intent);
        }
    };

    /**
     * Both overloads prefix the currency sign and format with the number format below.
     */
    private String formatePrice(double bg) {
        return "￥ " + getMoneyInstance().format(bg);
    }

    private String formatePrice(BigDecimal bg) {
        return "￥ " + getMoneyInstance().format(bg);
    }

    /**
     * Returns a new default-locale number format on each call; no currency symbol or fixed
     * fraction digits are set, so 1234.5 becomes "1,234.5" where commas group digits.
     */
    public static NumberFormat getMoneyInstance() {
        return NumberFormat.getNumberInstance();
    }

    /**
     * Taps are ignored until the detail has loaded into vehicleDetail.
     */
    @OnClick({R.id.submit_button, R.id.settlement_button, R.id.contact_consultant_button})
    public void onClick(View view) {
        if (vehicleDetail != null) {

            switch (view.getId()) {
                case R.id.submit_button:

                    // The confirmation dialog is built once; its OK button sends the
                    // submit-for-review request, whose success sets RESULT_OK and finishes, with
                    // the message toasted in both outcomes.
                    if (submitDialog == null) {
                        submitDialog = Helper.warningDialog(this, "是否提交审核？", "请与汽车经纪人确认汽车信息以后再提交审核，提交审核后车辆信息将不能修改。");
                        submitDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
                            @Override
                            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonId) {

                                if (submitVerify == null) {
                                    submitVerify = new UserVehicleUsedService.SubmitVerify(new StubRenderBehavior() {
                                        @Override
                                        public boolean renderView(Context context, Result result) {
                                            if (result.isSuccess()) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                            ViewUtils.toastMessage(context, result.getMessage());
                                            return false;
                                        }
                                    });
                                }

                                submitVerify.request(mContext, vehicleDetail.getVehicleId().longValue());

                            }
                        });
                    }
                    submitDialog.show();
                    break;
                case R.id.settlement_button:
                    // Settlement needs a payment account; without one the user is sent to the
                    // account setup screen instead.
                    if (settedAccount()) {
                        Intent settlementIntent = new Intent(mContext, VehicleUsedOrdersSettlementActivity.class);
                        settlementIntent.putExtra("vehicleNo", vehicleDetail.getVehicleNum());
                        startActivity(settlementIntent);
                    } else {
                        startActivity(ReceiptActivity.class);
                    }
                    break;
                case R.id.contact_consultant_button:
                    // Reached only while the button is enabled, which bindView allows only when
                    // the consultant's phone number exists.
                    Helper.callDialog(this, vehicleDetail.getCarSa().getFuUser().getPhoneNumber()).show();
                    break;
            }
        }
    }

    /**
     * True only when bank name, account number and account name of the session user are all
     * non-empty.
     */
    private boolean settedAccount() {
        FuUserVo user = AppContext.getInstance().getUserSession().getDetail();
        return !StringUtils.isEmpty(user.getAccountBankName()) && !StringUtils.isEmpty(user.getAccountBankNo()) && !StringUtils.isEmpty(user.getAccountName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tip clears once the user comes back after setting the
        // account.
        setAccountTip.setText(settedAccount() ? "" : "未设置收款账户，点击设置");
    }
}
