/*
 * Shows the detail page for one used vehicle. onCreate binds the views and calls initView. If the
 * "id" extra is non-zero, initView loads the vehicle from one of three services chosen by the
 * "type" extra; otherwise it takes a serialized vehicle from the intent. Either way the vehicle
 * goes to bindView, which fills the page. For a logged-in user, initView also asks whether the
 * vehicle is collected and sets the collect icon. onClick handles the header and bottom-bar
 * buttons and sends account-only actions through isLogged. vehicleUsed, vehicleId, vehiclePrice
 * and isCollected are shared state: bindView and the network callbacks write them, and the click
 * handlers read them.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.DateUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarAppraiserVo;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.VehicleAppraiseReportVo;
import com.zenderex.carbarn.bean.VehiclePic;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.PriceType;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.bean.enums.VehicleUsedState;
import com.zenderex.carbarn.bean.obj.DataImageObject;
import com.zenderex.carbarn.bean.obj.DraweeViewObject;
import com.zenderex.carbarn.bean.obj.ShareContent;
import com.zenderex.carbarn.prolate.adapter.ImagePagerAdapter;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.dialog.ShareDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.service.UserVehicleUsedService;
import com.zenderex.carbarn.service.VehicleUsedService;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.sell.VehicleConsultantActivity;
import com.zenderex.carbarn.ui.pubs.ImageViewer;

import java.util.ArrayList;
import java.util.List;

public class VehicleUsedDetailActivity extends SlideBackActivity {

    @BindView(R.id.return_button)
    ImageView returnButton;
    @BindView(R.id.share_button)
    ImageView shareButton;
    @BindView(R.id.state_image)
    ImageView stateImage;
    @BindView(R.id.unbargain_tip_view)
    ImageView unbargainTipView;
    @BindView(R.id.pics_count_tip)
    TextView picsCountTip;
    @BindView(R.id.pics_view_pager)
    ViewPager picsViewPager;
    @BindView(R.id.vehicle_source)
    TextView vehicleSource;
    @BindView(R.id.vehicle_brand_ect)
    TextView vehicleBrandEct;
    @BindView(R.id.vehicle_price_text)
    TextView vehiclePriceText;
    @BindView(R.id.service_price_text)
    TextView servicePriceText;
    @BindView(R.id.report_condition_image)
    ImageView reportConditionImage;
    @BindView(R.id.milage_text)
    TextView milageText;
    @BindView(R.id.license_time_text)
    TextView licenseTimeText;
    @BindView(R.id.emissions_text)
    TextView emissionsText;
    @BindView(R.id.region_text)
    TextView regionText;
    @BindView(R.id.vehicle_report_layout)
    LinearLayout vehicleReportLayout;
    @BindView(R.id.service_state_text)
    TextView serviceStateText;
    @BindView(R.id.gearbox_text)
    TextView gearboxText;
    @BindView(R.id.is_transfer_text)
    TextView isTransferText;
    @BindView(R.id.color_text)
    TextView colorText;
    @BindView(R.id.vehicle_number_text)
    TextView vehicleNumberText;
    @BindView(R.id.report_exclude_text)
    TextView reportExcludeText;
    @BindView(R.id.report_description_text)
    TextView reportDescriptionText;
    @BindView(R.id.deposit_price_text)
    TextView depositPriceText;
    @BindView(R.id.seller_say_text)
    TextView sellerSayText;
    @BindView(R.id.seller_say_layout)
    LinearLayout sellerSayLayout;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.to_pay_button)
    TextView toPayButton;
    @BindView(R.id.book_button)
    View bookButton;
    @BindView(R.id.collect_button)
    ImageView collectButton;

    /**
     * Request objects for the three detail sources. Only the one matching the "type" extra is ever
     * created.
     */
    @TrashMonitor
    VehicleUsedService.Detail vehicleUsedDetail;
    @TrashMonitor
    UserVehicleUsedService.Detail userVehicleUsedDetail;
    @TrashMonitor
    UserVehicleUsedService.Guidance userVehicleUsedGuidance;
    /**
     * Created at most once, then reused each time initView runs for a logged-in user.
     */
    @TrashMonitor
    UserService.IsCollected userServiceIsCollected;
    /**
     * Starts from the "id" extra, or 0 when it is absent. bindView replaces it with the vehicle's
     * own id when that id is positive, so a vehicle passed in serialized still has an id for
     * collecting, booking and bargaining.
     */
    Long vehicleId;
    VehicleUsedVo vehicleUsed;
    DefaultLoadingProcesser defaultLoadingProcesser;

    ShareDialog shareDialog;
    BargainDialog bargainDialog;
    BookDialog bookDialog;
    UserService.Collect collect;
    UserService.CancleCollect cancleCollect;
    /**
     * The formatted price taken at bind time. It is handed to BargainDialog when that dialog is
     * first built.
     */
    String vehiclePrice;
    List<VehiclePic> vehiclePics;
    VehiclePicsAdapter vehiclePicsAdapter;
    /**
     * True when the user has collected this vehicle. Only the IsCollected, Collect and
     * CancleCollect callbacks change it, and collect() reads it to decide whether to add or
     * remove.
     */
    boolean isCollected;

    public void initView() {
        isCollected = false;
        // Picks the detail source. 0, which is also the default when the extra is missing, uses
        // VehicleUsedService.Detail; 1 uses UserVehicleUsedService.Detail; any other value uses
        // Guidance.
        int type = getIntent().getIntExtra("type", 0);

        // Both stay hidden until bindView has data; bindView shows them when pictures exist or the
        // vehicle is on shelves.
        picsCountTip.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        picsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Refreshes the counter while swiping. position is zero-based, so position 2 with
                // 5 pictures reads "3/5". With no adapter the counter is hidden and the total
                // falls back to 1.
                picsCountTip.setVisibility(vehiclePicsAdapter != null ? View.VISIBLE : View.GONE);
                int all = vehiclePicsAdapter != null ? vehiclePicsAdapter.getCount() : 1;
                picsCountTip.setText(position + 1 + "/" + all);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        defaultLoadingProcesser = new DefaultLoadingProcesser(mContext);
        vehicleId = getIntent().getLongExtra("id", 0L);
        if (vehicleId != 0) {
            // The same callback serves whichever of the three services is created below. On
            // success the result data is converted into a VehicleUsedVo and bound; on failure the
            // server message is shown as a toast.
            StubRenderBehavior renderBehavior = new StubRenderBehavior(defaultLoadingProcesser) {
                @Override
                public boolean renderView(Context context, Result result) {
                    if (result.isSuccess()) {
                        bindView(result.formatData(VehicleUsedVo.class));
                    } else {
                        ViewUtils.toastMessage(VehicleUsedDetailActivity.this, result.getMessage());
                    }
                    return false;
                }
            };
            if (type == 0) {
                vehicleUsedDetail = new VehicleUsedService.Detail(renderBehavior);
                vehicleUsedDetail.request(mContext, vehicleId);
            } else if (type == 1) {
                userVehicleUsedDetail = new UserVehicleUsedService.Detail(renderBehavior);
                userVehicleUsedDetail.request(mContext, vehicleId);
            } else {
                //表示从指导界面进入的
                userVehicleUsedGuidance = new UserVehicleUsedService.Guidance(renderBehavior);
                userVehicleUsedGuidance.request(mContext, vehicleId);
            }

        } else {
            // With no id, the vehicle comes serialized under "vehicleInfo". If that extra is
            // missing, bindView returns at once and the page stays empty.
            bindView((VehicleUsedVo) getIntent().getSerializableExtra("vehicleInfo"));
        }


        if (AppContext.getInstance().isLogged()) {
            if (userServiceIsCollected == null) {
                // Unlike the other callbacks, this one is built without the loading processer.
                userServiceIsCollected = new UserService.IsCollected(new StubRenderBehavior() {
                    @Override
                    public boolean renderView(Context context, Result result) {
                        if (result.isSuccess()) {
                            // Converts the result to Boolean and unboxes it, then switches the
                            // icon between the collected and uncollected images.
                            isCollected = result.formatData(Boolean.class);
                            collectButton.setImageResource(isCollected ? R.mipmap.vehicle_detail_collected : R.mipmap.vehicle_detail_uncollect);
                        }
                        return false;
                    }
                });
            }
            // On the serialized path bindView has already run by this point, so vehicleId may now
            // be the vehicle's own id rather than 0.
            userServiceIsCollected.request(mContext, vehicleId, VehicleType.VEHICLE_USED);
        }


    }

    /**
     * Fills every section from one vehicle. A null vehicle changes nothing. Otherwise it stores
     * the vehicle, takes its id when positive and captures the price, then sets the state badge,
     * pictures, specs, report and seller sections.
     */
    private void bindView(VehicleUsedVo vehicleUsed) {
        if (vehicleUsed == null) {
            return;
        }
        this.vehicleUsed = vehicleUsed;
        if (vehicleUsed.getVehicleId() != null && vehicleUsed.getVehicleId() > 0) {
            vehicleId = vehicleUsed.getVehicleId();
        }

        this.vehiclePrice = vehicleUsed.getFormatedVehiclePrice();

        // Starts with the badge and bottom bar hidden, so only the state branch below decides what
        // is shown.
        stateImage.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        toPayButton.setVisibility(View.GONE);
        if (StringUtils.notEmpty(vehicleUsed.getState())) {
            // The state string must match a VehicleUsedState constant name exactly.
            VehicleUsedState state = VehicleUsedState.valueOf(vehicleUsed.getState());
            if (state == VehicleUsedState.ON_SHELVES) {

                // An empty price type hides the no-bargain tip. Otherwise the tip shows only for
                // PriceType.UNCHANGED.
                if (vehicleUsed.getPriceType().equals("")) {
                    unbargainTipView.setVisibility(View.GONE);
                } else {
                    unbargainTipView.setVisibility(PriceType.valueOf(vehicleUsed.getPriceType()) == PriceType.UNCHANGED ? View.VISIBLE : View.GONE);
                }

                bottomBar.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                toPayButton.setVisibility(View.VISIBLE);
            } else {
                // Every other state maps to a badge; for example, SOLD shows the sold image. A
                // state without a case keeps resId at 0, so no badge is shown.
                int resId = 0;
                switch (state) {
                    case OFF_SHELVES:
                        resId = R.mipmap.vehicle_detail_state_unsell;
                        break;
                    case SOLD:
                        resId = R.mipmap.vehicle_detail_state_sold;
                        break;
                    case PREORDER:
                        resId = R.mipmap.vehicle_detail_state_preorder;
                        break;
                }
                if (resId > 0) {
                    stateImage.setImageResource(resId);
                    stateImage.setVisibility(View.VISIBLE);
                }
            }

        }

        //来源，品牌，价格
        vehicleSource.setText(VehicleSource.valueOf(vehicleUsed.getSrc()).getLabel());
        // Brand, series and model, separated by single spaces.
        vehicleBrandEct.setText(vehicleUsed.getVehicleBrand() + " " + vehicleUsed.getVehicleSeries() + " " + vehicleUsed.getVehicleModel());
        vehiclePriceText.setText(vehicleUsed.getFormatedVehiclePrice());
        depositPriceText.setText(vehicleUsed.getFormatedDepositPricePrice());


        //车辆图片
        vehiclePics = vehicleUsed.getVehiclePics();
        // With pictures, the counter starts at "1/n" (four pictures give "1/4"). Without them, the
        // pager gets no adapter and keeps its background.
        if (vehiclePics != null && vehiclePics.size() > 0) {
            picsCountTip.setVisibility(View.VISIBLE);
            picsCountTip.setText("1/" + vehiclePics.size());
            vehiclePicsAdapter = new VehiclePicsAdapter(mContext, vehiclePics);
            vehiclePicsAdapter.setOnItemClickListner(new ImagePagerAdapter.OnItemClickListner() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Wraps every picture as a DataImageObject and opens ImageViewer at the tapped
                    // position, so the viewer starts on the picture that was tapped.
                    if (vehiclePics != null && vehiclePics.size() > 0) {
                        ArrayList<DraweeViewObject> images = new ArrayList<>();
                        for (VehiclePic pic : vehiclePics) {
                            images.add(new DataImageObject(pic));
                        }
                        Intent intent = new Intent(VehicleUsedDetailActivity.this, ImageViewer.class);
                        intent.putExtra("title", "车辆图片");
                        intent.putExtra("postion", postion);
                        intent.putParcelableArrayListExtra("images", images);
                        startActivity(intent);
                    }
                }
            });
            picsViewPager.setAdapter(vehiclePicsAdapter);
            // Removes the pager background once pictures are shown.
            picsViewPager.setBackgroundResource(0);
        }

        //服务价格，里程 上牌时间， 排量， 所在地， 车源状态， 变速箱等信息
        servicePriceText.setText(vehicleUsed.getFormatedServicePrice());
        // The formatted mileage is followed by a unit suffix. The licence time is formatted as
        // yyyy/MM and followed by a suffix.
        milageText.setText(vehicleUsed.getFormatedMileage() + "万公里");
        licenseTimeText.setText(DateUtils.transformDate("yyyy/MM", vehicleUsed.getCarLicenseTime()) + "上牌");
        emissionsText.setText("排量" + vehicleUsed.getEngineSize() + "L");
        regionText.setText(vehicleUsed.getRegionProvince() + " " + vehicleUsed.getRegionCity());
        serviceStateText.setText(vehicleUsed.getFormatedServiceState());
        gearboxText.setText(vehicleUsed.getFormatedVehicleGearbox());
        // The boxed transfer flag is unboxed to choose between the yes and no text.
        isTransferText.setText(vehicleUsed.getIsTransfer() ? "是" : "否");
        colorText.setText(vehicleUsed.getOuterColor());
        vehicleNumberText.setText(vehicleUsed.getVehicleNum());

        //评估报告
        VehicleAppraiseReportVo report = vehicleUsed.getVehicleAppraiseReportVo();
        // The report block is shown only when the vehicle has a report; otherwise the whole layout
        // is hidden.
        if (report != null) {
            vehicleReportLayout.setVisibility(View.VISIBLE);
            String condition = report.getDetectedResult();

            // "差" shows the bad icon and "中" the normal icon. Any other non-null result shows the
            // good icon, and a null result hides the icon.
            if (condition != null) {
                reportConditionImage.setVisibility(View.VISIBLE);
                if (condition.equals("差")) {
                    reportConditionImage.setImageResource(R.mipmap.vehicle_condition_bad);
                } else if (condition.equals("中")) {
                    reportConditionImage.setImageResource(R.mipmap.vehicle_condition_normal);
                } else {
                    reportConditionImage.setImageResource(R.mipmap.vehicle_condition_good);
                }
            } else {
                reportConditionImage.setVisibility(View.GONE);
            }

            // Each exclusion label is added only when its flag is non-null and true. For example,
            // accident and water both true give two labels joined by "/".
            List<String> excludes = new ArrayList<>();
            if (report.getExcludeAccident() != null && report.getExcludeAccident()) {
                excludes.add("排除事故车");
            }
            if (report.getExcludeFire() != null && report.getExcludeFire()) {
                excludes.add("排除火烧车");
            }
            if (report.getExcludeWater() != null && report.getExcludeWater()) {
                excludes.add("排除泡水车");
            }
            reportExcludeText.setText(StringUtils.splice("/", excludes));


            FuCarAppraiserVo appraiser = report.getAppraiser();
            // The avatar is set only for a non-empty URL. The name always gets the appraiser
            // suffix.
            if (appraiser != null) {
                String userFace = appraiser.getUserface();
                if (StringUtils.notEmpty(userFace)) {
                    appraiserUserFaceImage.setImageURI(userFace);
                }
                appraiserName.setText(appraiser.getName() + "（评估师）");
                caUserLevel.setText(appraiser.getFormatedLevel());
            }

            if (StringUtils.notEmpty(report.getVehicleCondition())) {
                reportDescriptionText.setText(report.getVehicleCondition());
                reportDescriptionText.setVisibility(View.VISIBLE);
            } else {
                reportDescriptionText.setVisibility(View.GONE);
            }

        } else {
            vehicleReportLayout.setVisibility(View.GONE);
        }

        //卖家说
        if (StringUtils.notEmpty(vehicleUsed.getDescription())) {
            sellerSayLayout.setVisibility(View.VISIBLE);
            sellerSayText.setText(vehicleUsed.getDescription());
            // The seller section depends only on the description. The seller's avatar is set when
            // both the seller and a non-empty face URL exist.
            FuUserVo seller = vehicleUsed.getSeller();
            if (seller != null && StringUtils.notEmpty(seller.getUserface())) {
                sellerFaceImage.setImageURI(seller.getUserface());
            }
        } else {
            sellerSayLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Toggles the collected state for vehicleId. A logged-out user is sent to login and no request
     * is made. Both request objects are built once. Their callbacks always toast the server
     * message, but they flip isCollected and the icon only on success.
     */
    private void collect() {
        if (isLogged()) {
            if (isCollected) {
                if (cancleCollect == null) {
                    cancleCollect = new UserService.CancleCollect(new StubRenderBehavior(defaultLoadingProcesser) {
                        @Override
                        public boolean renderView(Context context, Result result) {
                            ViewUtils.toastMessage(context, result.getMessage());
                            if (result.isSuccess()) {
                                isCollected = false;
                                collectButton.setImageResource(R.mipmap.vehicle_detail_uncollect);
                            }
                            return false;
                        }
                    });
                }
                cancleCollect.request(mContext, vehicleId, VehicleType.VEHICLE_USED);
            } else {
                if (collect == null) {
                    collect = new UserService.Collect(new StubRenderBehavior(defaultLoadingProcesser) {
                        @Override
                        public boolean renderView(Context context, Result result) {
                            ViewUtils.toastMessage(context, result.getMessage());
                            if (result.isSuccess()) {
                                isCollected = true;
                                collectButton.setImageResource(R.mipmap.vehicle_detail_collected);
                            }
                            return false;
                        }
                    });
                }
                collect.request(mContext, vehicleId, VehicleType.VEHICLE_USED);
            }
        }
    }

    @OnClick({R.id.share_button, R.id.return_button, R.id.book_button, R.id.collect_button, R.id.bargain_button, R.id.to_pay_button, R.id.call_servier})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_button:
                // Sharing does nothing until a vehicle has been bound.
                if (vehicleUsed == null) {
                    break;
                }
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, new ShareContent(vehicleUsed), vehicleUsed.getVehicleId());
                }
                shareDialog.show();
                break;
            case R.id.return_button:
                finish();
                break;
            case R.id.book_button:
                if (isLogged()) {
                    if (bookDialog == null) {
                        // The dialog is created on the first click with the vehicleId at that
                        // moment, and later clicks reuse it.
                        bookDialog = new BookDialog(mContext, vehicleId);
                    }
                    bookDialog.show();
                }
                break;
            case R.id.collect_button:
                collect();
                break;
            case R.id.bargain_button:
                if (isLogged()) {
                    if (bargainDialog == null) {
                        // Like the book dialog, this keeps the id and price from its first
                        // creation.
                        bargainDialog = new BargainDialog(mContext, vehicleId, VehicleType.VEHICLE_USED, vehiclePrice);
                    }
                    bargainDialog.show();
                }
                break;
            case R.id.to_pay_button:
                if (isLogged()) {
                    // A positive consultant id in the session opens the orders screen. A missing
                    // or non-positive id first opens the consultant screen with isBuyer set to
                    // true. Both screens receive the current vehicle.
                    Long consultant = AppContext.getInstance().getUserSession().getDetail().getSaUserid();
                    if (consultant != null && consultant > 0) { //已分配了门店销售人员
                        Intent intent = new Intent(mContext, VehicleUsedOrdersActivity.class);
                        intent.putExtra("vehicle", vehicleUsed);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VehicleConsultantActivity.class); //先分配销售
                        intent.putExtra("vehicle", vehicleUsed);
                        intent.putExtra("isBuyer", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.call_servier:
                if (callServerDialog == null) {
                    // Built once from the service telephone string resource.
                    callServerDialog = Helper.callDialog(this, getString(R.string.vehicle_used_service_tel));
                }
                callServerDialog.show();
                break;

        }
    }

    /**
     * Created lazily by the call button and reused afterwards.
     */
    DefaultDialog callServerDialog;

    /**
     * Bound views used only by bindView's seller and appraiser sections.
     */
    @BindView(R.id.seller_face_image)
    SimpleDraweeView sellerFaceImage;
    @BindView(R.id.appraiser_name)
    TextView appraiserName;
    @BindView(R.id.appraiser_face)
    SimpleDraweeView appraiserUserFaceImage;
    @BindView(R.id.ca_user_level)
    TextView caUserLevel;
    @BindView(R.id.seller_name_text)
    TextView sellerNameText;

    /**
     * Returns false after starting the login screen, so callers skip their action; returns true
     * when a user is logged in.
     */
    private boolean isLogged() {
        if (!AppContext.getInstance().isLogged()) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_used_detail_activity);
        ButterKnife.bind(this);
        // mContext must be set before initView, which uses it for the loader and every request.
        mContext = this;
        initView();
    }
}
