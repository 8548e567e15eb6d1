/*
 * Collects the details of a used vehicle for sale on a two-page form held in a ViewSwitcher, and
 * sends them through a publish or an edit service. The values are kept in one VehicleUsedParams
 * object. bindView(VehicleUsedVo) fills it and the views from an existing vehicle, the picker
 * screens started from onClick write into it from onActivityResult, and save() copies the typed
 * fields in before each request. Every request answer goes to renderBehavior, which on success
 * either moves from the first page to the second or, from the second page, opens a follow-up
 * screen. The isFirst flag tracks the shown page and isEdit picks the service, so each must change
 * together with the switcher and the request flow.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.DateUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleBrandVo;
import com.zenderex.carbarn.bean.VehiclePic;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.bean.VehicleUsedParams;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.PriceType;
import com.zenderex.carbarn.bean.enums.VehicleServiceState;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.obj.DataImageObject;
import com.zenderex.carbarn.bean.obj.DraweeViewObject;
import com.zenderex.carbarn.bean.obj.EnumsSelectorItem;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.helper.OnCompressListener;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserVehicleUsedService;
import com.zenderex.carbarn.ui.main.ucenter.publishs.PublishsVehicleActivity;
import com.zenderex.carbarn.ui.main.vehicle.VehicleBrandActivity;
import com.zenderex.carbarn.ui.pubs.CityActivity;
import com.zenderex.carbarn.ui.pubs.ImageViewer;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The "vehicle" and "editable" intent extras decide whether the form starts filled and whether it
 * can be changed. With editable false the form is read-only and next_button only pages forward.
 */
public class VehicleUsedPublishActivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;


    @BindView(R.id.view_switcher)
    ViewSwitcher viewSwitcher;

    @BindView(R.id.seller_view)
    View sellerView;
    @BindView(R.id.cover_button_image)
    ImageView coverButtonImage;
    @BindView(R.id.cover_image)
    SimpleDraweeView coverImage;
    @BindView(R.id.pic_button_image)
    ImageView picButtonImage;
    @BindView(R.id.count_text)
    TextView countText;
    @BindView(R.id.brand_etc_text)
    TextView brandEtcText;
    @BindView(R.id.region_text)
    TextView regionText;
    @BindView(R.id.milage_input)
    EditText milageInput;
    @BindView(R.id.license_time_text)
    TextView licenseTimeText;
    @BindView(R.id.phone_input)
    TextView phoneInput;
    @BindView(R.id.unbargain_check_box)
    CheckBox unbargainCheckBox;
    @BindView(R.id.is_transfered_check_box)
    CheckBox isTransferedCheckBox;
    @BindView(R.id.service_state_text)
    TextView serviceStateText;
    @BindView(R.id.driving_license_button)
    RelativeLayout drivingLicenseButton;
    @BindView(R.id.register_certificate_button)
    RelativeLayout registerCertificateButton;
    @BindView(R.id.driving_license_image)
    SimpleDraweeView drivingLicenseImage;
    @BindView(R.id.register_certificate_image)
    SimpleDraweeView registerCertificateImage;

    @BindView(R.id.register_button_image)
    ImageView registerButtonImage;

    @BindView(R.id.name_input)
    EditText nameInput;
    @BindView(R.id.price_input)
    EditText priceInput;
    @BindView(R.id.inspection_expired_time_text)
    TextView inspectionExpiredTimeText;
    @BindView(R.id.insurance_expired_time_text)
    TextView insuranceExpiredTimeText;
    @BindView(R.id.description_lable)
    View descriptionLable;
    @BindView(R.id.description_input)
    EditText descriptionInput;
    @BindView(R.id.save_button)
    Button saveButton;

    @BindView(R.id.brand_etc_button)
    LinearLayout brandEtcButton;
    @BindView(R.id.region_button)
    LinearLayout regionButton;
    @BindView(R.id.license_time_button)
    LinearLayout licenseTimeButton;
    @BindView(R.id.service_state_button)
    LinearLayout serviceStateButton;
    @BindView(R.id.inspection_expired_time_button)
    LinearLayout inspectionExpiredTimeButton;
    @BindView(R.id.insurance_expired_time_button)
    LinearLayout insuranceExpiredTimeButton;

    /**
     * Comes from the "editable" intent extra and is true when the extra is absent. It is read by
     * bindView(boolean) and by the next and upload buttons, which bindView(boolean) does not
     * disable.
     */
    boolean editable;

    @TrashMonitor
    StubRenderBehavior renderBehavior;
    @TrashMonitor
    UserVehicleUsedService.Publish publishService;
    @TrashMonitor
    UserVehicleUsedService.Edit editService;
    DefaultLoadingProcesser loadingProcesser;
    /**
     * Request body built up across the screen. save() writes text fields into it only when they
     * are non-empty, so values bound from an existing vehicle survive an empty field.
     */
    VehicleUsedParams params = new VehicleUsedParams();
    /**
     * The current cover image. After bindView(VehicleUsedVo) it is a DataImageObject for the
     * stored cover, and after an upload result it is whatever the upload screen returned. It is
     * passed back to that screen on the next upload click.
     */
    DraweeViewObject cover;
    /**
     * Picture list shared with the upload and viewer screens. onActivityResult replaces it with
     * the returned list, which may be null.
     */
    ArrayList<DraweeViewObject> imageObjects;
    /**
     * Holds the ids returned by the upload screen, added up over every upload result. The set
     * drops duplicates, so ids.size() can be subtracted from piccount without counting an id
     * twice. A copy is sent with each edit request.
     */
    Set ids;
    /**
     * True when the form works on an existing vehicle. It is set from the intent extra, or after
     * the first successful publish binds the returned vehicle. It chooses editService over
     * publishService in save().
     */
    boolean isEdit;
    /**
     * Number of stored pictures of the bound vehicle, cover excluded. It is the base of the
     * picture counter in edit mode.
     */
    int piccount;
    /**
     * Assigned only from the brand picker result and copied into params there.
     */
    String brandName, seriesName, modelName;

    /**
     * Image source sheets are built on first click and reused afterwards.
     */
    ActionSheet drivingLicenseSheet;
    ActionSheet registerCertificateSheet;

    /**
     * Distinct request codes for startActivityForResult. UPLOAD_IMAGE_REGISTER is also added to
     * the ImageUtils camera and gallery codes, which tells register-certificate results apart from
     * driving-licence ones.
     */
    public static final int UPLOAD_IMAGE = 1753;
    public static final int UPLOAD_IMAGE_REGISTER = 1653;
    public static final int SELECTE_BRAND_ETC = 1754;
    public static final int SELECTE_CITY = 1755;
    public static final int SELECTE_SERVICE_STATE = 1757;

    /**
     * True while the first page of viewSwitcher is shown. The back button, next_button and
     * renderBehavior each flip it together with the switcher.
     */
    boolean isFirst;

    /**
     * Wires the back button, creates the shared renderBehavior, then reads the intent. The order
     * matters. The vehicle is bound before bindView(editable) sets the title and clickability, and
     * the sell tip check reads isEdit, which is set only by binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_sell_publish_activity);
        ButterKnife.bind(this);

        header.simulateStatusBar(this);
        // One loading processer is shared by renderBehavior, and so by both services.
        loadingProcesser = new DefaultLoadingProcesser(this);
        // On the second page the back button returns to the first page instead of closing, and
        // resets isFirst so later request results are handled as first-page saves.
        header.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFirst) {
                    finish();
                } else {
                    viewSwitcher.showPrevious();
                    isFirst = true;
                }
            }
        });

        // Insertion order is kept, which is also the order of the copy sent in the edit request.
        ids = new LinkedHashSet();
        imageObjects = new ArrayList<>();
        isFirst = true;

        renderBehavior = new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context ctx, Result result) {
                // Files with the TEMP_IMAGE_ prefix are deleted only after a successful answer. A
                // failed request leaves them in place.
                if (result.isSuccess()) {
                    ImageUtils.clearCacheFile(VehicleUsedPublishActivity.this.mContext, "TEMP_IMAGE_");
                    // Success while on the first page. For a new vehicle the returned data is
                    // bound and isEdit turns true, so the next save() goes through editService
                    // instead of publishing again. The form then moves to page two.
                    if (isFirst) {
                        if (!isEdit) {
                            bindView(result.formatData(VehicleUsedVo.class));
                            isEdit = true;
                        }
                        viewSwitcher.showNext();
                        isFirst = false;
                    } else {
                        ViewUtils.toastMessage(ctx, result.getMessage());
                        if (isEdit) {
                            startActivity(new Intent(ctx, PublishsVehicleActivity.class));
                        } else {
                            startActivity(new Intent(ctx, PublishSuccessActivity.class));
                        }
                    }

                } else {
                    // A failure only shows the message, leaving the page, params and flags
                    // unchanged.
                    ViewUtils.toastMessage(ctx, result.getMessage());
                }
                return false;
            }
        };

        // Without a "vehicle" extra the form starts blank, with phone and name prefilled from the
        // user session.
        final Serializable vehicle = getIntent().getSerializableExtra("vehicle");
        editable = getIntent().getBooleanExtra("editable", true);

        if (vehicle != null) {
            bindView((VehicleUsedVo) vehicle);
            isEdit = true;
        } else {
            //手机
            phoneInput.setText(AppContext.getInstance().getUserSession().getDetail().getPhoneNumber());
            //姓名
            nameInput.setText(AppContext.getInstance().getUserSession().getDetail().getRealname());
        }
        //判断是否弹出售车提示信息
        if (AppContext.getInstance().isFirstSell(true) && isEdit) {
            // The tip is shown only for a form opened with an existing vehicle, and only when
            // isFirstSell(true) reports true.
            SellTipDialog sellTipDialog = new SellTipDialog(this);
            sellTipDialog.show();
        }

        // Runs after binding, so read-only mode also locks the fields filled from the vehicle.
        bindView(editable);

    }


    /**
     * Copies an existing vehicle into both the views and params, and does nothing for null.
     * Picture objects are replaced only when the vehicle has a picture list, so a vehicle without
     * one keeps the current imageObjects.
     */
    private void bindView(VehicleUsedVo vehicle) {
        if (vehicle != null) {

            // Stored pictures without the cover. countText adds one for a non-empty cover, so 4
            // pictures plus a cover show 已上传(5).
            piccount = vehicle.getVehiclePics() == null ? 0 : vehicle.getVehiclePics().size();

            if (StringUtils.notEmpty(vehicle.getCover())) {
                coverImage.setImageURI(vehicle.getCover());
            }

            //判断是另类车源是否显示卖家信息,联系人,备注字段
            int showSeller = View.GONE;
            String srcStr = vehicle.getSrc();
            // Seller, contact and description views are shown when src is empty or PERSONAL, and
            // hidden for any other source. valueOf throws IllegalArgumentException for a name not
            // in VehicleSource.
            if (StringUtils.notEmpty(srcStr)) {
                VehicleSource src = VehicleSource.valueOf(srcStr);
                if (src == VehicleSource.PERSONAL) {
                    showSeller = View.VISIBLE;
                }
            } else {
                showSeller = View.VISIBLE;
            }
            sellerView.setVisibility(showSeller);
            descriptionLable.setVisibility(showSeller);
            descriptionInput.setVisibility(showSeller);

            countText.setText("已上传(" + (piccount + (StringUtils.notEmpty(vehicle.getCover()) ? 1 : 0)) + ")");

            // The parts are joined with single spaces, the same format the brand picker result
            // writes in onActivityResult.
            brandEtcText.setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
            params.setVehicleId(vehicle.getVehicleId());
            params.setVehicleBrand(vehicle.getVehicleBrand());
            params.setVehicleSeries(vehicle.getVehicleSeries());
            params.setVehicleModel(vehicle.getVehicleModel());

            String province = vehicle.getRegionProvince();
            String city = vehicle.getRegionCity();
            // The region text is empty only when both parts are empty. The params region is taken
            // whole from getRegion, apart from the shown text.
            regionText.setText(StringUtils.isEmpty(province) && StringUtils.isEmpty(city) ? "" : province + " " + city);
            params.setRegion(vehicle.getRegion());

            // The view shows the formatted mileage while params keeps the raw value. save()
            // overwrites it only from a non-empty field.
            milageInput.setText(vehicle.getFormatedMileage());
            params.setMileage(vehicle.getMileage());
            params.setEngineSize(vehicle.getEngineSize());
            params.setVehicleGearbox(vehicle.getVehicleGearbox());

            // The same formatted string goes into the text and into params. The date picker later
            // parses this text as yyyy/MM/dd.
            licenseTimeText.setText(vehicle.getFormatedCarLicenseTime());
            params.setCarLicenseTime(vehicle.getFormatedCarLicenseTime());

            phoneInput.setText(vehicle.getSellerPhone());
            params.setSellerPhone(vehicle.getSellerPhone());

            // The checkbox is ticked only for PriceType.UNCHANGED. valueOf throws when the
            // vehicle's price type string is not a PriceType name.
            unbargainCheckBox.setChecked(PriceType.valueOf(vehicle.getPriceType()) == PriceType.UNCHANGED);
            params.setPriceType(params.getPriceType());
            // The checkbox is left as it is for a null flag, while params takes the value as is,
            // null included.
            if (vehicle.getIsTransfer() != null) {
                isTransferedCheckBox.setChecked(vehicle.getIsTransfer());
            }
            params.setIsTransfer(vehicle.getIsTransfer());

            serviceStateText.setText(vehicle.getFormatedServiceState());
            params.setServiceState(vehicle.getServiceState());

            params.setOuterColor(vehicle.getOuterColor());
            params.setVehicleLicenseNum(vehicle.getVehicleLicenseNum());
            params.setVinCode(vehicle.getVinCode());

            // The licence and certificate images are only displayed here. params receives files
            // for them only from the image pickers in onActivityResult.
            if (StringUtils.notEmpty(vehicle.getVehicleTravelLicense())) {
                drivingLicenseImage.setImageURI(vehicle.getVehicleTravelLicense());
            }
            if (StringUtils.notEmpty(vehicle.getRegisterCertificate())) {
                registerCertificateImage.setImageURI(vehicle.getRegisterCertificate());
            }

            nameInput.setText(vehicle.getSellerName());
            params.setSellerName(vehicle.getSellerName());
            priceInput.setText(vehicle.getFormatedVehiclePrice());
            params.setVehiclePrice(vehicle.getVehiclePrice());
            insuranceExpiredTimeText.setText(vehicle.getFormatedInsuranceEndTime());
            params.setInsuranceEndTime(vehicle.getFormatedInsuranceEndTime());
            inspectionExpiredTimeText.setText(vehicle.getFormatedReviewEndTime());
            params.setReviewEndTime(vehicle.getFormatedReviewEndTime());

            descriptionInput.setText(vehicle.getDescription());
            params.setDescription(vehicle.getDescription());

            List<VehiclePic> vehiclePics = vehicle.getVehiclePics();
            if (vehiclePics != null) {
                imageObjects.clear();
                // Each stored picture becomes a DataImageObject, so the upload and viewer screens
                // receive it through imageObjects.
                for (VehiclePic p : vehiclePics) {
                    imageObjects.add(new DataImageObject(p));
                }
            }

            // The stored cover becomes an editable DataImageObject with id 0L and is handed to the
            // upload screen as "cover". countText has already counted it above.
            if (StringUtils.notEmpty(vehicle.getCover())) {
                DataImageObject obj = new DataImageObject(vehicle.getCover(), 0L);
                obj.setEditable(true);
                cover = obj;
            }
        }

    }

    // 控制页面是否可编辑
    private void bindView(boolean editable) {
        // Switches the whole form between edit and read-only: the title, the save and add-image
        // buttons, and the clickable and focusable state of the picker rows, checkboxes and
        // inputs. The next and upload buttons are left active and check editable themselves in
        // onClick.
        header.setTitle(editable ? "填写车辆信息" : "详情");

        saveButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        coverButtonImage.setVisibility(editable ? View.VISIBLE : View.GONE);
        picButtonImage.setVisibility(editable ? View.VISIBLE : View.GONE);
        registerButtonImage.setVisibility(editable ? View.VISIBLE : View.GONE);

        brandEtcButton.setClickable(editable);
        regionButton.setClickable(editable);
        licenseTimeButton.setClickable(editable);
        serviceStateButton.setClickable(editable);
        drivingLicenseButton.setClickable(editable);
        registerCertificateButton.setClickable(editable);
        insuranceExpiredTimeButton.setClickable(editable);
        inspectionExpiredTimeButton.setClickable(editable);
        saveButton.setClickable(editable);
        unbargainCheckBox.setClickable(editable);
        isTransferedCheckBox.setClickable(editable);

        brandEtcButton.setFocusable(editable);
        regionButton.setFocusable(editable);
        licenseTimeButton.setFocusable(editable);
        serviceStateButton.setFocusable(editable);
        drivingLicenseButton.setFocusable(editable);
        registerCertificateButton.setFocusable(editable);
        insuranceExpiredTimeButton.setFocusable(editable);
        inspectionExpiredTimeButton.setFocusable(editable);
        saveButton.setFocusable(editable);

        // Inputs are made non-focusable rather than hidden, so their bound values stay visible in
        // read-only mode.
        milageInput.setFocusable(editable);
        phoneInput.setFocusable(editable);
        unbargainCheckBox.setFocusable(editable);
        isTransferedCheckBox.setFocusable(editable);

        nameInput.setFocusable(editable);
        priceInput.setFocusable(editable);
        descriptionInput.setFocusable(editable);
    }


    /**
     * Checks brand, then model, then series, and stops with a toast at the first empty one. It
     * then copies the typed fields into params and sends them. The request goes out only with a
     * non-empty contact name.
     */
    private void save() {
        if (StringUtils.isEmpty(params.getVehicleBrand())) {
            ViewUtils.toastMessage(this, "选择品牌");
        } else if (StringUtils.isEmpty(params.getVehicleModel())) {
            ViewUtils.toastMessage(this, "请选择车型");
        } else if (StringUtils.isEmpty(params.getVehicleSeries())) {
            ViewUtils.toastMessage(this, "请选择车系");
        } else {
            try {
                if (StringUtils.notEmpty(milageInput.getText().toString())) {
                    // The input is read in units of 10000 and truncated to int: "3.5" becomes 35000.
                    // Text that is no number, such as ".", stops the save. An empty field keeps the
                    // value bound earlier.
                    params.setMileage(BigDecimal.valueOf(Double.valueOf(milageInput.getText().toString())).multiply(BigDecimal.valueOf(10000)).intValue());
                }
                if (StringUtils.notEmpty(licenseTimeText.getText().toString())) {
                    params.setCarLicenseTime(licenseTimeText.getText().toString());
                }
                // Price is also typed in units of 10000, but it is kept as a BigDecimal without
                // truncation: "12.8" becomes 128000.0.
                if (StringUtils.notEmpty(priceInput.getText().toString())) {
                    params.setVehiclePrice(BigDecimal.valueOf(Double.valueOf(priceInput.getText().toString())).multiply(BigDecimal.valueOf(10000)));
                }
            } catch (NumberFormatException e) {
                ViewUtils.toastMessage(this, "请输入正确的数字");
                return;
            }
            // The checkbox states are always copied, unlike the text fields, so unticking a box
            // replaces a bound value.
            params.setPriceType(unbargainCheckBox.isChecked() ? PriceType.UNCHANGED.name() : PriceType.CHANGEABLE.name());
            params.setIsTransfer(isTransferedCheckBox.isChecked());

            // The contact name is the only required text here. When it is empty nothing is sent,
            // though mileage, price and both flags are already written into params above.
            if (StringUtils.notEmpty(nameInput.getText().toString())) {
                params.setSellerName(nameInput.getText().toString());
                if (StringUtils.notEmpty(phoneInput.getText().toString())) {
                    params.setSellerPhone(phoneInput.getText().toString());
                }
                if (StringUtils.notEmpty(inspectionExpiredTimeText.getText().toString())) {
                    params.setReviewEndTime(inspectionExpiredTimeText.getText().toString());
                }
                if (StringUtils.notEmpty(insuranceExpiredTimeText.getText().toString())) {
                    params.setInsuranceEndTime(insuranceExpiredTimeText.getText().toString());
                }
                if (StringUtils.notEmpty(descriptionInput.getText().toString())) {
                    params.setDescription(descriptionInput.getText().toString());
                }

                // Services are created on first use and reused. editService also receives a copy
                // of ids, while publishService gets only params.
                if (isEdit) {
                    if (editService == null) {
                        editService = new UserVehicleUsedService.Edit(renderBehavior);
                    }
                    editService.request(mContext, params, new ArrayList(ids));
                } else {
                    if (publishService == null) {
                        publishService = new UserVehicleUsedService.Publish(renderBehavior);
                    }
                    publishService.request(mContext, params);

                }

            } else {
                ViewUtils.toastMessage(mContext, "请输入联系人姓名");
            }
        }
    }

    /**
     * Handles the picker results. Any result code other than RESULT_OK is ignored, so params and
     * the views stay as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_IMAGE:
                    int coverCount = 0;
                    if (data != null) {
                        // The cover param is cleared first. A returned cover that is not a
                        // FileImageObject then sends no file, but it still counts toward coverCount.
                        params.setCover(null);
                        cover = data.getParcelableExtra("cover");
                        if (cover != null) {
                            if (cover instanceof FileImageObject) {
                                File coverFile = ((FileImageObject) cover).getFile();
                                params.setCover(coverFile);
                                coverImage.setImageURI(Uri.fromFile(coverFile));
                            }
                            coverCount++;
                        }


                        // The returned list replaces imageObjects even when it is null. Only
                        // FileImageObject entries become upload files, and other DraweeViewObject
                        // kinds are not sent. An empty or missing list clears the picture param.
                        imageObjects = data.getParcelableArrayListExtra("images");
                        if (imageObjects != null && imageObjects.size() > 0) {
                            ArrayList<File> picFiles = new ArrayList<>();
                            for (int i = 0; i < imageObjects.size(); i++) {
                                DraweeViewObject img = imageObjects.get(i);
                                if (img instanceof FileImageObject) {
                                    File file = ((FileImageObject) img).getFile();
                                    picFiles.add(file);
                                }
                            }

                            params.setVehiclePics(picFiles);
                        }else{
                            params.setVehiclePics(null);
                        }
                        // Returned ids are added to the set and never removed here, so ids from
                        // several upload rounds add up.
                        Serializable tmp = data.getSerializableExtra("ids");
                        if (tmp != null) {
                            ids.addAll((ArrayList<Long>) tmp);
                        }
                    }
                    // The counter is the returned cover (0 or 1), plus the stored pictures minus
                    // the collected ids when editing, plus the new files. Editing a vehicle with 5
                    // stored pictures, a returned cover, 2 ids and 3 new files gives 1 + 3 + 3 =
                    // 7. Without data, coverCount is 0 and the earlier picture param is counted.
                    countText.setText("已上传(" + (coverCount + (isEdit ? (piccount - ids.size()) : 0) + (params.getVehiclePics() == null ? 0 : params.getVehiclePics().size())) + ")");

                    break;
                case SELECTE_BRAND_ETC:
                    if (data != null) {
                        // A missing brand or series object, or a null name, becomes an empty
                        // string. modelName is taken as is and may be null.
                        VehicleBrandVo brandObj = (VehicleBrandVo) data.getSerializableExtra("brand");
                        VehicleSeriesVo seriesObj = (VehicleSeriesVo) data.getSerializableExtra("series");
                        brandName = brandObj != null ? brandObj.getBrandName() != null ? brandObj.getBrandName() : "" : "";
                        seriesName = seriesObj != null ? seriesObj.getSeriesName() != null ? seriesObj.getSeriesName() : "" : "";

                        modelName = data.getStringExtra("modelName");
                        brandEtcText.setText(brandName + " " + seriesName + " " + modelName);
                        params.setVehicleBrand(brandName);
                        params.setVehicleSeries(seriesName);
                        params.setVehicleModel(modelName);
                    }
                    break;
                case SELECTE_CITY:
                    if (data != null) {
                        // The region param is written as province,region only when a region name
                        // came back. The text is updated in every case, so it can show a choice
                        // the params do not hold.
                        String p = data.getStringExtra("province_name");
                        String r = data.getStringExtra("region_name");
                        if (StringUtils.notEmpty(r)) {
                            params.setRegion(p + "," + r);
                        }

                        regionText.setText(p + " " + r);
                    }
                    break;
                case SELECTE_SERVICE_STATE:
                    if (data != null) {
                        // The chosen position is kept so the next startSelectActivity call marks
                        // the same item. It is -1 when the extra is missing.
                        EnumsSelectorItem selectedItem = (EnumsSelectorItem) data.getSerializableExtra("selectedItem");
                        serviceStateSelectedItem = data.getIntExtra("selectedItemPostion", -1);
                        serviceStateText.setText(selectedItem.getItemName());
                        params.setServiceState(selectedItem.getKey());
                    }
                    break;
                // Camera and gallery codes without an offset belong to the driving-licence sheet.
                // Only the first compressed file is used: inside onCompressed it goes into params
                // and is shown in drivingLicenseImage.
                case ImageUtils.FROM_CAMERA:
                case ImageUtils.FROM_PICTUREUS:
                    ImageUtils.getFileBitmapObject(mContext, requestCode, data, 800, 300, new OnCompressListener() {
                        @Override
                        public void onCompressed(List<FileImageObject> fileImageObjects) {
                            if (fileImageObjects != null && fileImageObjects.size() > 0) {
                                FileImageObject obj = fileImageObjects.get(0);
                                params.setVehicleTravelLicense(obj.getFile());
                                obj.initImage(drivingLicenseImage);
                            }
                        }
                    });
                    break;
                // The same flow for the register certificate, matched at the base codes plus
                // UPLOAD_IMAGE_REGISTER. That offset is also passed to the compression call along
                // with its size arguments.
                case ImageUtils.FROM_PICTUREUS + UPLOAD_IMAGE_REGISTER:
                case ImageUtils.FROM_CAMERA + UPLOAD_IMAGE_REGISTER:
                    ImageUtils.getFileBitmapObject(mContext, requestCode, UPLOAD_IMAGE_REGISTER, data, 256, 800, 400, new OnCompressListener() {
                        @Override
                        public void onCompressed(List<FileImageObject> fileImageObjects) {
                            if (fileImageObjects != null && fileImageObjects.size() > 0) {
                                FileImageObject obj = fileImageObjects.get(0);
                                params.setRegisterCertificate(obj.getFile());
                                obj.initImage(registerCertificateImage);
                            }

                        }
                    });
                    break;
            }
        }
    }


    /**
     * One handler serves all form buttons bound by ButterKnife. Picker buttons start screens whose
     * answers come back through onActivityResult under the matching request code.
     */
    @OnClick({R.id.service_state_button, R.id.license_time_button, R.id.register_certificate_button, R.id.driving_license_button, R.id.brand_etc_button, R.id.region_button, R.id.inspection_expired_time_button, R.id.insurance_expired_time_button, R.id.save_button, R.id.upload_image_button, R.id.next_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_button:
                save();
                break;
            // When editable, this saves, and renderBehavior moves to the second page only after a
            // successful answer. In read-only mode it pages forward without a request.
            case R.id.next_button:
                if (editable) {
                    save();
                } else {
                    isFirst = false;
                    viewSwitcher.showNext();
                }
                break;
            // Editable forms open the upload screen with the current pictures and cover. Read-only
            // forms open the viewer only when pictures exist, so a click with none does nothing.
            case R.id.upload_image_button:
                if (editable) {
                    Intent uploadImageIntent = new Intent(this, VehiclePicterusUploadActivity.class);
                    uploadImageIntent.putParcelableArrayListExtra("images", imageObjects);
                    uploadImageIntent.putExtra("cover", cover);
                    startActivityForResult(uploadImageIntent, UPLOAD_IMAGE);
                } else if (imageObjects != null && imageObjects.size() > 0) {
                    Intent uploadImageIntent = new Intent(this, ImageViewer.class);
                    uploadImageIntent.putParcelableArrayListExtra("images", imageObjects);
                    uploadImageIntent.putExtra("title", "车辆图片");
                    startActivity(uploadImageIntent);
                }
                break;
            case R.id.brand_etc_button:
                Intent seletedBrandETCIntent = new Intent(this, VehicleBrandActivity.class);
                startActivityForResult(seletedBrandETCIntent, SELECTE_BRAND_ETC);
                break;
            case R.id.region_button:
                Intent selectCityIntent = new Intent(this, CityActivity.class);
                // The current region text, province and city separated by a space, is passed as
                // the last selected province.
                selectCityIntent.putExtra("last_selected_province", regionText.getText());
                selectCityIntent.putExtra("defalutAble", false);
                selectCityIntent.putExtra("selectChildAble", true);
                startActivityForResult(selectCityIntent, SELECTE_CITY);
                break;
            case R.id.license_time_button:
                showDatePickerDialog(licenseTimeText, "请选择上牌时间");
                break;
            case R.id.service_state_button:
                // Receives the last chosen position, so the list opens with that item marked.
                startSelectActivity(VehicleServiceState.class, "请选择保养情况",
                        SELECTE_SERVICE_STATE, serviceStateSelectedItem);
                break;
            case R.id.driving_license_button:
                if (drivingLicenseSheet == null) {
                    drivingLicenseSheet = ImageUtils.chooseImage(this);
                }
                drivingLicenseSheet.show();
                break;
            case R.id.register_certificate_button:
                if (registerCertificateSheet == null) {
                    // This sheet is built with UPLOAD_IMAGE_REGISTER, matching the offset case
                    // labels in onActivityResult.
                    registerCertificateSheet = ImageUtils.chooseImage(this, UPLOAD_IMAGE_REGISTER);
                }
                registerCertificateSheet.show();
                break;
            case R.id.insurance_expired_time_button://保险到期时间
                showDatePickerDialog(insuranceExpiredTimeText, "保险到期时间");
                break;
            case R.id.inspection_expired_time_button://年检到期时间
                showDatePickerDialog(inspectionExpiredTimeText, "年检到期时间");
                break;
        }

    }


    /**
     * 选择时间对话框
     */
    private void showDatePickerDialog(final TextView textView, String title) {
        // The dialog opens at the date already in the field, parsed as yyyy/MM/dd, or at today
        // when the field is empty.
        String todayString = textView.getText().toString();
        final Calendar cal = Calendar.getInstance();
        if (StringUtils.notEmpty(todayString)) {
            cal.setTime(DateUtils.transformDate("yyyy/MM/dd", todayString));
        }
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(VehicleUsedPublishActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, hence the +1. Month and day are zero-padded, so
                // monthOfYear 2 and dayOfMonth 5 give "/03/05" after the year. This is the same
                // yyyy/MM/dd pattern the dialog parses when it reopens, and save() sends the text
                // as is.
                textView.setText(year + "/" + ((monthOfYear + 1) > 9 ? "" : "0") + (monthOfYear + 1) + "/" + (dayOfMonth > 9 ? "" : "0") + dayOfMonth);
            }
        }, y, m, d);
        datePickerDialog.setTitle(title);
        datePickerDialog.show();
    }


    //选择器
    private int serviceStateSelectedItem = -1;

    /**
     * Builds selector items from the enum class and marks the item at selectedItem. A negative
     * position marks none, and any other position must lie within the list built from cls. The
     * choice comes back to onActivityResult under requestCode.
     */
    private void startSelectActivity(Class<?> cls, String title, int requestCode, int
            selectedItem) {
        ArrayList<EnumsSelectorItem> datas = EnumsSelectorItem.asArray(cls);
        if (selectedItem >= 0) {
            datas.get(selectedItem).setSelected(true);
        }

        Intent intent = new Intent(this, DefaultSelectActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("datas", datas);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        // Temp image files are removed on every finish, including the back button on the first
        // page, before the activity closes.
        ImageUtils.clearCacheFile(this, "TEMP_IMAGE_");
        super.finish();
    }
}
