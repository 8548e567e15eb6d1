/*
 * Shows one used vehicle that the user published, fetched by id and filled into the bound views,
 * and routes taps to related screens. onCreate inflates the layout, binds the views with
 * ButterKnife and requests the vehicle through UserVehicleUsedService.Guidance. A successful
 * result is parsed into a VehicleUsedVo and passed to bindView, which stores it in vehicleDetail
 * and sets visibility, text and images by source, state, appraisal report and dealer. A failed
 * result shows its message as a toast. onClick reads vehicleDetail, so taps are ignored until a
 * successful load has stored a vehicle.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarAppraiserVo;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.VehicleAppraiseReportVo;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.enums.VehicleUsedState;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.service.UserVehicleUsedService;
import com.zenderex.carbarn.ui.main.sell.VehicleUsedPublishActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.BargainActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.GuidanceOrdersActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ReservationActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PublishedVehicleDetailActivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.source_image)
    ImageView sourceImage;
    @BindView(R.id.state_text)
    TextView stateText;
    @BindView(R.id.cover_image)
    SimpleDraweeView coverImage;
    @BindView(R.id.brand_etc_text)
    TextView brandEtcText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.review_view)
    TextView reviewView;
    @BindView(R.id.review_text)
    TextView reviewText;

    @BindView(R.id.book_button)
    TextView bookButton;
    @BindView(R.id.quote_button)
    TextView quoteButton;
    @BindView(R.id.order_button)
    TextView orderButton;

    @BindView(R.id.contact_view)
    LinearLayout contactView;
    @BindView(R.id.seller_view)
    LinearLayout sellerView;
    @BindView(R.id.seller_face)
    SimpleDraweeView sellerFace;
    @BindView(R.id.seller_name_text)
    TextView sellerNameText;
    @BindView(R.id.seller_address_text)
    TextView sellerAddressText;

    @BindView(R.id.dealer_face)
    SimpleDraweeView dealerFace;
    @BindView(R.id.dealer_name_text)
    TextView dealerNameText;
    @BindView(R.id.dealer_address_text)
    TextView dealerAddressText;

    @BindView(R.id.contact_seller_button)
    Button contactSellerButton;
    @BindView(R.id.contact_dealer_button)
    Button contactDealerButton;

    @BindView(R.id.vehicle_report_layout)
    LinearLayout vehicleReportLayout;
    @BindView(R.id.report_condition_image)
    ImageView reportConditionImage;
    @BindView(R.id.report_exclude_text)
    TextView reportExcludeText;
    @BindView(R.id.appraiser_face)
    SimpleDraweeView appraiserFace;
    @BindView(R.id.appraiser_name)
    TextView appraiserName;
    @BindView(R.id.ca_user_level)
    TextView caUserLevel;
    @BindView(R.id.report_description_text)
    TextView reportDescriptionText;

    @BindView(R.id.dealer_view)
    View dealerView;

    /**
     * Set only by bindView when a non-null vehicle arrives and null until then, which onClick
     * checks before acting. The whole object is also handed to the editor screen.
     */
    VehicleUsedVo vehicleDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind, because binding looks up each
        // annotated id in it.
        setContentView(R.layout.vehicle_used_published_detail_activity);

        ButterKnife.bind(this);

        header.simulateStatusBar(this);

        new UserVehicleUsedService.Guidance(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    // bindView ignores a null vehicle, which leaves the layout as it was inflated.
                    bindView(result.formatData(VehicleUsedVo.class));
                } else {
                    ViewUtils.toastMessage(PublishedVehicleDetailActivity.this, result.getMessage());
                }
                return false;
            }
        }).request(mContext, getIntent().getLongExtra("vehicleId", 0));
    }

    private void bindView(VehicleUsedVo vehicle) {
        if (vehicle != null) {
            vehicleDetail = vehicle;

            // Stays 0 when no case below matches, and 0 leaves the source image as the layout set
            // it.
            int sourceIconId = 0;
            // Enum.valueOf needs getSrc to return the exact name of a VehicleSource constant. Any
            // other string throws IllegalArgumentException, and null throws NullPointerException.
            switch (VehicleSource.valueOf(vehicle.getSrc())) {
                // Personal sellers get their own seller card in place of the contact view. The
                // call button is enabled only when a seller object with a non-empty phone number
                // is attached.
                case PERSONAL:
                    sourceIconId = R.mipmap.vehicle_source_personal;
                    contactView.setVisibility(View.GONE);
                    sellerView.setVisibility(View.VISIBLE);
                    sellerNameText.setText(vehicle.getSellerName());
                    sellerAddressText.setText(vehicle.getRegionProvince() + " " + vehicle.getRegionCity());

                    FuUserVo seller = vehicle.getSeller();
                    if (seller != null) {
                        if (StringUtils.notEmpty(seller.getUserface()))
                            sellerFace.setImageURI(seller.getUserface());

                        contactSellerButton.setEnabled(StringUtils.notEmpty(seller.getPhoneNumber()));
                    } else {
                        contactSellerButton.setEnabled(false);
                    }
                    break;
                // Platform listings show the contact view and hide the seller card, and
                // contactSellerButton is left untouched.
                case PLATFORM:
                    sourceIconId = R.mipmap.vehicle_source_platform;
                    contactView.setVisibility(View.VISIBLE);
                    sellerView.setVisibility(View.GONE);
                    break;
                // Dealer listings hide both views. The dealer block below is shown independently,
                // whenever getCarDealer returns non-null.
                case DEALER:
                    sourceIconId = R.mipmap.vehicle_source_dealer;
                    sellerView.setVisibility(View.GONE);
                    contactView.setVisibility(View.GONE);
                    break;
            }

            if (sourceIconId != 0)
                sourceImage.setImageResource(sourceIconId);

            priceText.setText(vehicle.getFormatedVehiclePrice() + "万");

            // REJECT shows a fixed label in place of the formatted state. The same state check
            // decides the review feedback further down.
            if (VehicleUsedState.valueOf(vehicle.getState()) == VehicleUsedState.REJECT) {
                stateText.setText("审核失败");
            } else {
                stateText.setText(vehicle.getFormatedState());
            }

            brandEtcText.setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());

            coverImage.setImageURI(vehicle.getCover());

            VehicleAppraiseReportVo vehicleAppraiseReport = vehicle.getVehicleAppraiseReportVo();
            if (vehicleAppraiseReport != null) {
                vehicleReportLayout.setVisibility(View.VISIBLE);

                // Any non-null result shows the icon. Two fixed grade strings map to the bad and
                // normal icons, and any other value, including an unexpected one, falls through to
                // the good icon.
                String detectedResult = vehicleAppraiseReport.getDetectedResult();
                if (detectedResult != null) {
                    reportConditionImage.setVisibility(View.VISIBLE);
                    if (detectedResult.equals("差")) {
                        reportConditionImage.setImageResource(R.mipmap.vehicle_condition_bad);
                    } else if (detectedResult.equals("中")) {
                        reportConditionImage.setImageResource(R.mipmap.vehicle_condition_normal);
                    } else {
                        reportConditionImage.setImageResource(R.mipmap.vehicle_condition_good);
                    }
                } else {
                    reportConditionImage.setVisibility(View.GONE);
                }

                // Each exclusion flag is a nullable Boolean, so null counts as false. The chosen
                // labels are joined with a slash: with the accident and water flags true and fire
                // null, two labels are shown with one slash between them.
                List<String> excludes = new ArrayList<>();

                if (vehicleAppraiseReport.getExcludeAccident() != null && vehicleAppraiseReport.getExcludeAccident())
                    excludes.add("排除事故车");

                if (vehicleAppraiseReport.getExcludeFire() != null && vehicleAppraiseReport.getExcludeFire())
                    excludes.add("排除火烧车");

                if (vehicleAppraiseReport.getExcludeWater() != null && vehicleAppraiseReport.getExcludeWater())
                    excludes.add("排除泡水车");

                reportExcludeText.setText(StringUtils.splice("/", excludes));

                // Without an appraiser, the face, name and level views keep whatever they showed
                // before.
                FuCarAppraiserVo appraiser = vehicleAppraiseReport.getAppraiser();
                if (appraiser != null) {
                    String userface = appraiser.getUserface();
                    if (StringUtils.notEmpty(userface))
                        appraiserFace.setImageURI(userface);

                    appraiserName.setText(appraiser.getName() + "（评估师）");
                    caUserLevel.setText(appraiser.getFormatedLevel());
                }

                if (StringUtils.notEmpty(vehicleAppraiseReport.getVehicleCondition())) {
                    reportDescriptionText.setText(vehicleAppraiseReport.getVehicleCondition());
                    reportDescriptionText.setVisibility(View.VISIBLE);
                } else {
                    reportDescriptionText.setVisibility(View.GONE);
                }

            } else {
                vehicleReportLayout.setVisibility(View.GONE);
            }

            // Rejected vehicles show the review header and the feedback text, and every other
            // state hides both.
            if (VehicleUsedState.valueOf(vehicle.getState()) == VehicleUsedState.REJECT) {
                reviewView.setVisibility(View.VISIBLE);
                reviewText.setVisibility(View.VISIBLE);
                reviewText.setText(vehicle.getReviewFeedback());
            } else {
                reviewView.setVisibility(View.GONE);
                reviewText.setVisibility(View.GONE);
            }

            // Booking, quote and order buttons are shown only for these four states, the same ones
            // for which the detail button opens the detail page. Any other state hides them.
            switch (VehicleUsedState.valueOf(vehicle.getState())) {
                case ON_SHELVES:
                case OFF_SHELVES:
                case SOLD:
                case PREORDER:
                    bookButton.setVisibility(View.VISIBLE);
                    quoteButton.setVisibility(View.VISIBLE);
                    orderButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    bookButton.setVisibility(View.GONE);
                    quoteButton.setVisibility(View.GONE);
                    orderButton.setVisibility(View.GONE);
                    break;
            }

            // The dealer block depends on getCarDealer alone, whatever the source. Its call button
            // also needs a non-empty service number.
            FuCarDealerVo dealer = vehicle.getCarDealer();
            dealerView.setVisibility(dealer == null ? View.GONE : View.VISIBLE);
            if (dealer != null) {
                dealerAddressText.setText(dealer.getProvince() + " " + dealer.getRegion() + " " + dealer.getAddress());
                if (dealer.getFuUser() != null && StringUtils.notEmpty(dealer.getFuUser().getUserface()))
                    dealerFace.setImageURI(dealer.getFuUser().getUserface());

                dealerNameText.setText(dealer.getDealerName());

                contactDealerButton.setEnabled(StringUtils.notEmpty(dealer.getServiceTel()));
            } else {
                contactDealerButton.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.detail_button_text, R.id.book_button, R.id.order_button, R.id.contact_button, R.id.quote_button, R.id.contact_seller_button, R.id.contact_dealer_button})
    public void onClick(View view) {
        if (vehicleDetail != null) {
            switch (view.getId()) {
                case R.id.detail_button_text:
                    // The four public states open the detail page. Pre-submission, review,
                    // detection and rejected states reopen the publish form. Any other state does
                    // nothing.
                    switch (VehicleUsedState.valueOf(vehicleDetail.getState())) {
                        case ON_SHELVES:
                        case OFF_SHELVES:
                        case SOLD:
                        case PREORDER:
                            showDetail();
                            break;
                        case PREPARE_FOR_SUBMISSION:
                            //待提交，重新编辑
                            showEditor();
                            break;
                        case WAIT_FOR_REIVEW:
                        case WAIT_FOR_DETECT:
                            showEditor();
                            break;
                        case REJECT:
                            showEditor();
                            break;
                    }
                    break;
                // Booking and quoting pass the numeric vehicle id, while the order list below is
                // keyed by the vehicle number instead.
                case R.id.book_button: {
                    Intent intent = new Intent(this, ReservationActivity.class);
                    intent.putExtra("vehicleId", vehicleDetail.getVehicleId());
                    startActivity(intent);
                    break;
                }
                case R.id.order_button: {
                    Intent intent = new Intent(this, GuidanceOrdersActivity.class);
                    intent.putExtra("vehicleNo", vehicleDetail.getVehicleNum());
                    startActivity(intent);
                    break;
                }
                // Opens the general service call dialog, which uses no number from this vehicle.
                case R.id.contact_button: {
                    Helper.callServerDialog(this).show();
                    break;
                }
                case R.id.quote_button: {
                    Intent intent = new Intent(this, BargainActivity.class);
                    intent.putExtra("vehicleId", vehicleDetail.getVehicleId());
                    startActivity(intent);
                    break;
                }
                case R.id.contact_seller_button:
                    Helper.callDialog(this, vehicleDetail.getSellerPhone()).show();
                    break;
                case R.id.contact_dealer_button:
                    // Reads the dealer again and skips the dialog when none is attached.
                    if (vehicleDetail.getCarDealer() != null)
                        Helper.callDialog(this, vehicleDetail.getCarDealer().getServiceTel()).show();

                    break;
            }
        }
    }

    private void showDetail() {
        Intent intent = new Intent(this, VehicleUsedDetailActivity.class);
        // The detail screen receives the vehicle id under the key id, plus a fixed type value of
        // 2.
        intent.putExtra("id", vehicleDetail.getVehicleId());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void showEditor() {
        Intent intent = new Intent(this, VehicleUsedPublishActivity.class);
        // Passes editable false and the whole loaded vehicle, so a vehicle must already be stored,
        // which the guard in onClick ensures.
        intent.putExtra("editable", false);
        intent.putExtra("vehicle", vehicleDetail);
        startActivity(intent);
    }
}
