/*
 * Collects a consultant application (real name, ID number, three photos, address, province and
 * region, and agreement to the service protocol) and submits it. On creation it requests any
 * existing application details. If they arrive, bindView fills the form and switches to edit mode,
 * where the photos become optional and submission uses the reapply request instead of the apply
 * request. save is the single validator: called with false after every text, checkbox, photo or
 * city change, it only decides whether the save button is enabled. Called with true from the
 * button, it toasts the first failing check or sends the request. Photo and city pickers return
 * through onActivityResult, which stores the compressed file or the chosen place and re-runs that
 * silent validation.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.helper.OnCompressListener;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.StubFragmentActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserConsultantService;
import com.zenderex.carbarn.ui.pubs.CityActivity;
import com.zenderex.carbarn.ui.pubs.WebBrowser;

import java.io.File;
import java.util.List;

/**
 * 申请经纪人界面
 *
 */

public class ConsultantApplyActivity extends StubFragmentActivity {
    /**
     * Request codes for the city picker and the three photo slots. The photo slots are also passed
     * to ImageUtils.chooseImage and come back in onActivityResult added to ImageUtils.FROM_CAMERA
     * or ImageUtils.FROM_PICTUREUS, so each slot and source pair has its own case.
     */
    private static final int SELECTE_CITY = 6024;
    private static final int SELECTE_IDCARD_FACADE = 6025;
    private static final int SELECTE_IDCARD_OBVERSE = 6026;
    private static final int SELECTE_IDCARD_FACE = 6027;

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.name_input)
    EditText nameInput;
    @BindView(R.id.idcard_input)
    EditText idcardInput;
    @BindView(R.id.idcard_facade_view)
    ImageView idcardFacadeView;
    @BindView(R.id.idcard_obverse_view)
    ImageView idcardObverseView;
    @BindView(R.id.face_view)
    ImageView faceView;

    @BindView(R.id.address_input)
    EditText addressInput;
    @BindView(R.id.agree_checkbox)
    CheckBox agreeCheckbox;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.city_text)
    TextView cityText;

    /**
     * Holds the form values that save sends. save writes name, ID number and address into it as
     * each check passes, and bindView and onActivityResult write province and region. Values set
     * by an earlier passing check stay set even when a later check fails.
     */
    FuCarSaVo consultant;
    /**
     * Becomes true only when bindView receives existing details. It then lifts the photo
     * requirements in save and routes submission to ReapplyConsultant.
     */
    boolean isEdit;

    /**
     * Compressed photo files from the picker, null until a photo is chosen. Each ActionSheet is
     * built on the first tap of its button and reused afterwards.
     */
    File idcardFacadeFile;
    ActionSheet facadeSheet;
    File idcardObverseFile;
    ActionSheet obverseSheet;
    File faceFile;
    ActionSheet faceSheet;

    @TrashMonitor
    StubRenderBehavior renderBehavior;
    @TrashMonitor
    UserConsultantService.ApplyConsultant applyConsultant;
    @TrashMonitor
    UserConsultantService.ReapplyConsultant reapplyConsultant;
    DefaultLoadingProcesser loadingProcesser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_consultant_apply_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        consultant = new FuCarSaVo();
        loadingProcesser = new DefaultLoadingProcesser(this);

        // Shared by both submit requests. On success it reports RESULT_OK to the caller and
        // closes; otherwise it toasts the server message and the form stays open.
        renderBehavior = new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else
                    toastMessage(result.getMessage());
                return false;
            }
        };
        // Every edit in the three text fields re-runs the silent validation to update the save
        // button.
        nameInput.addTextChangedListener(textWathcer);
        idcardInput.addTextChangedListener(textWathcer);
        addressInput.addTextChangedListener(textWathcer);
        agreeCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveButton.setEnabled(save(false));
            }
        });
        // Loads any existing application. On success the parsed data goes to bindView; otherwise
        // the form stays empty and in apply mode.
        UserConsultantService.ApplyDetial applyDetial = new UserConsultantService.ApplyDetial(
                new StubRenderBehavior(loadingProcesser){
                    @Override
                    public boolean renderView(Context context, Result result) {
                        if(result.isSuccess()){
                            bindView(result.formatData(FuCarSaVo.class));
                        }
                        return false;
                    }
                });
        applyDetial.request(mContext);
    }

    /**
     * Prefills the form from an existing application and turns on edit mode. Each setText fires
     * the text watcher, which runs save(false) before province and region are copied, so the final
     * save(false) is what leaves the button in the right state. Photos already on the server only
     * swap in the checked image and create no local file, which is why save skips the photo checks
     * when isEdit is true.
     */
    private void bindView(FuCarSaVo consulant) {
        if (consulant != null) {
            isEdit = true;
            nameInput.setText(consulant.getRealname());
            idcardInput.setText(consulant.getIdcard());
            addressInput.setText(consulant.getAddress());
            cityText.setText(consulant.getProvince()+" "+consulant.getRegion());
            this.consultant.setRegion(consulant.getRegion());
            this.consultant.setProvince(consulant.getProvince());
            if (StringUtils.notEmpty(consulant.getIdcardFrontPic())) {
                idcardFacadeView.setImageResource(R.mipmap.main_ucenter_consultant_apply_pic_checked);
            }
            if (StringUtils.notEmpty(consulant.getIdcardBackPic())) {
                idcardObverseView.setImageResource(R.mipmap.main_ucenter_consultant_apply_pic_checked);
            }
            if (StringUtils.notEmpty(consulant.getSaFrontPic())) {
                faceView.setImageResource(R.mipmap.main_ucenter_consultant_apply_pic_checked);
            }
            saveButton.setEnabled(save(false));
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: name, ID number, its length, the
     * three photos, address, agreement box, then province and region. With toast false it only
     * reports whether the form is complete. With toast true it also shows the message for the
     * failing check, or, when all checks pass, sends the apply or reapply request with the three
     * files.
     */
    private boolean save(boolean toast) {
        boolean save = false;
        String nameString = nameInput.getText().toString();
        if (StringUtils.isEmpty(nameString)) {
            if (toast) ViewUtils.toastMessage(this, "请输入真实姓名");
        } else {
            consultant.setRealname(nameString);
            String idcardString = idcardInput.getText().toString();
            if (StringUtils.isEmpty(idcardString)) {
                if (toast) ViewUtils.toastMessage(this, "请输入身份证号码");
            } else {
                consultant.setIdcard(idcardString);
                // The 15-or-18-character length check applies only when toast is true. A silent
                // call with, say, a 10-character number moves on to the photo checks and can
                // enable the button, and the explicit save then stops here with a format message.
                if (toast && idcardString.length() != 18 && idcardString.length() != 15) {
                    ViewUtils.toastMessage(this, "身份证号码格式不正确");
                } else if (idcardFacadeFile == null && !isEdit) {
                    if (toast) ViewUtils.toastMessage(this, "请上传身份证正面照");
                } else if (idcardObverseFile == null && !isEdit) {
                    if (toast) ViewUtils.toastMessage(this, "请上传身份证反面照");
                } else if (faceFile == null && !isEdit) {
                    if (toast) ViewUtils.toastMessage(this, "请上传本人正面照");
                } else {
                    String addressString = addressInput.getText().toString();
                    if (StringUtils.isEmpty(addressString)) {
                        if (toast) ViewUtils.toastMessage(this, "请输入详细地址");
                    } else {
                        if(!agreeCheckbox.isChecked()){
                            if(toast)
                                ViewUtils.toastMessage(this, "申请成为汽车经纪人必须同意《汽车经纪人服务协议》");
                        }else {
                            consultant.setAddress(addressString);
                            // Province and region come only from the city picker or bindView,
                            // never from a text field.
                            if (StringUtils.isEmpty(consultant.getProvince()) || StringUtils.isEmpty(consultant.getRegion())) {
                                if (toast) ViewUtils.toastMessage(this, "请选择所在省市");
                            } else {
                                save = true;
                                if (toast) {
                                    if (isEdit) {
                                        // Request objects are created on the first submit and
                                        // reused for later attempts, and all of them share
                                        // renderBehavior.
                                        if (reapplyConsultant == null) {
                                            reapplyConsultant = new UserConsultantService.ReapplyConsultant(renderBehavior);
                                        }
                                        reapplyConsultant.request(mContext, consultant, idcardFacadeFile, idcardObverseFile, faceFile);
                                    } else {
                                        if (applyConsultant == null) {
                                            applyConsultant = new UserConsultantService.ApplyConsultant(renderBehavior);
                                        }
                                        applyConsultant.request(mContext, consultant, idcardFacadeFile, idcardObverseFile, faceFile);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return save;
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled picker leaves the slot with its
     * earlier file or city.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // image picker results for the ID card front
                case ImageUtils.FROM_CAMERA + SELECTE_IDCARD_FACADE:
                case ImageUtils.FROM_PICTUREUS + SELECTE_IDCARD_FACADE:
                    // Compresses the picked image and calls back with the files. Only the first
                    // object is kept, and a null or empty list leaves the slot unchanged. The
                    // button is re-evaluated inside the callback because the file exists only once
                    // compression finishes.
                    ImageUtils.getFileBitmapObject(mContext, requestCode, SELECTE_IDCARD_FACADE, data,256, 400, 300, new OnCompressListener() {
                        @Override
                        public void onCompressed(List<FileImageObject> objects) {
                            if (objects != null && objects.size() > 0) {
                                idcardFacadeView.setImageResource(R.mipmap.main_ucenter_consultant_apply_pic_checked);
                                idcardFacadeFile = objects.get(0).getFile();
                                saveButton.setEnabled(save(false));
                            }
                        }
                    });
                    break;
                // image picker results for the ID card back
                case ImageUtils.FROM_CAMERA + SELECTE_IDCARD_OBVERSE:
                case ImageUtils.FROM_PICTUREUS + SELECTE_IDCARD_OBVERSE:
                    ImageUtils.getFileBitmapObject(mContext, requestCode, SELECTE_IDCARD_OBVERSE, data,256, 400, 300, new OnCompressListener() {
                        @Override
                        public void onCompressed(List<FileImageObject> objects) {
                            if (objects != null && objects.size() > 0) {
                                idcardObverseView.setImageResource(R.mipmap.main_ucenter_consultant_apply_pic_checked);
                                idcardObverseFile = objects.get(0).getFile();
                                saveButton.setEnabled(save(false));
                            }
                        }
                    });
                    break;
                // image picker results for the face photo
                case ImageUtils.FROM_CAMERA + SELECTE_IDCARD_FACE:
                case ImageUtils.FROM_PICTUREUS + SELECTE_IDCARD_FACE:
                    ImageUtils.getFileBitmapObject(mContext, requestCode, SELECTE_IDCARD_FACE, data, 100, 196,196, new OnCompressListener() {
                        @Override
                        public void onCompressed(List<FileImageObject> objects) {
                            if (objects != null && objects.size() > 0) {
                                faceView.setImageResource(R.mipmap.main_ucenter_consultant_apply_pic_checked);
                                faceFile = objects.get(0).getFile();
                                saveButton.setEnabled(save(false));
                            }
                        }
                    });

                    break;
                // The city picker is started with the plain request code, so its result is matched
                // without a picker-source offset.
                case SELECTE_CITY:
                    if(data!=null){
                        String province = data.getStringExtra("province_name");
                        String region = data.getStringExtra("region_name");
                        // Missing extras become empty strings, so the label and consultant never
                        // receive null. For example, a province of Hebei with no region displays
                        // "Hebei " in cityText.
                        if(province==null) province = "";
                        if(region==null) region = "";
                        cityText.setText(province+" "+region);
                        consultant.setProvince(province);
                        consultant.setRegion(region);
                        saveButton.setEnabled(save(false));
                    }
                    break;
            }
        }
    }

    /**
     * Created with the instance, so it exists before onCreate registers it. Only afterTextChanged
     * does work, and it reads saveButton, which is bound by then.
     */
    TextWatcher textWathcer = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            saveButton.setEnabled(save(false));
        }
    };


    @OnClick({R.id.idcard_facade_button, R.id.idcard_obverse_button, R.id.face_button, R.id.city_button,R.id.protocol_button, R.id.save_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_button:
                // The return value is not needed here, because save(true) itself shows any message
                // and starts the request.
                save(true);
                break;
            case R.id.idcard_facade_button:
                if(facadeSheet==null)
                    facadeSheet = ImageUtils.chooseImage(this, SELECTE_IDCARD_FACADE);
                facadeSheet.show();
                break;
            case R.id.idcard_obverse_button:
                if(obverseSheet==null)
                    obverseSheet = ImageUtils.chooseImage(this, SELECTE_IDCARD_OBVERSE);
                obverseSheet.show();
                break;
            case R.id.face_button:
                if(faceSheet==null)
                    faceSheet = ImageUtils.chooseImage(this, SELECTE_IDCARD_FACE);
                faceSheet.show();
                break;
            case R.id.city_button:
                // Opens the city picker seeded with the current province; the choice comes back
                // under SELECTE_CITY in onActivityResult.
                Intent intent = new Intent(this, CityActivity.class);
                intent.putExtra("last_selected_province", consultant.getProvince());
                intent.putExtra("defalutAble", false);
                intent.putExtra("selectChildAble", true);
                startActivityForResult(intent, SELECTE_CITY);
                break;
            case R.id.protocol_button:
                // Shows the service protocol in the in-app browser. Opening it does not tick the
                // agreement box.
                Intent intent2 = new Intent(this, WebBrowser.class);
                intent2.putExtra("url", "https://api.vendor.example/html/protocol/sa.html");
                intent2.putExtra("title", "汽车经纪人服务协议");
                intent2.putExtra("hide_menus", true);
                startActivity(intent2);
                break;
        }
    }
}
