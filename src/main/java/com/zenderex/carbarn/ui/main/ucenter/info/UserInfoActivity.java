/*
 * Shows the signed-in user's profile from AppContext.userDetail() and lets the user edit it. Face,
 * sex and birthday changes go through UserFaceBehavior, UserSexBehavior and UserBirthdayBehavior.
 * Each behavior is created on first use and gets the shared modifyHandle, which redraws the views
 * from the user detail or toasts the server's message. Nickname, real name, account and password
 * are edited in other activities, and onResume redraws on return so those edits show. A new face
 * goes from the image sheet to onActivityResult, then to a compressed file, then to
 * setUserFaceImage and the upload.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.DateUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.enums.Sex;
import com.zenderex.carbarn.bean.obj.DataImageObject;
import com.zenderex.carbarn.bean.obj.DraweeViewObject;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.helper.OnCompressListener;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.ucenter.info.behavior.UserBirthdayBehavior;
import com.zenderex.carbarn.ui.main.ucenter.info.behavior.UserFaceBehavior;
import com.zenderex.carbarn.ui.main.ucenter.info.behavior.UserSexBehavior;
import com.zenderex.carbarn.ui.pubs.ImageViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserInfoActivity extends SlideBackActivity {

    /**
     * Used both to format the stored birthday for display and to parse the displayed text back in
     * chooseBirthday, so both directions must agree; onDateSet builds strings in the same shape.
     */
    private static final String BIRTHDAY_FORMAT = "yyyy-MM-dd";

    /**
     * Base request code handed to ImageUtils.chooseImage; onActivityResult matches it added to
     * ImageUtils.FROM_CAMERA or FROM_PICTUREUS, so camera and gallery results for the face are
     * told apart by the sum.
     */
    public static final int UPLOAD_USERFACE = 8253;

    /**
     * Reused for each full-size view: it is cleared and refilled with only the current face before
     * being passed to ImageViewer.
     */
    @TrashMonitor
    ArrayList<DraweeViewObject> imageObjects;

    /**
     * One handle shared by the face, sex and birthday requests, so every successful change
     * refreshes the screen the same way.
     */
    @TrashMonitor
    StubRenderBehavior.ResponseHandle modifyHandle;

    @TrashMonitor
    UserFaceBehavior userFaceBehavior;

    @TrashMonitor
    UserBirthdayBehavior birthdayBehavior;

    @TrashMonitor
    UserSexBehavior sexBehavior;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.face_image)
    SimpleDraweeView faceImage;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.realname)
    TextView realname;
    @BindView(R.id.bank_name)
    TextView bankName;

    @TrashMonitor
    ActionSheet<Sex> sexActionSheet;

    /**
     * Two sheets are cached separately: the first adds a view-full-size item and is used when a
     * face exists, the second has no extra items.
     */
    private ActionSheet userfaceSheetSetted;
    private ActionSheet userfaceSheetUnSeted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_user_info_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        header.simulateStatusBar(this);
        // Built before any click can start a request, so the behaviors never receive a null handle
        // from this screen.
        modifyHandle = new StubRenderBehavior.ResponseHandle() {
            @Override
            public void onResponse(Result result) {
                if (result.isSuccess()) {
                    updateUserInfo();
                } else {
                    toastMessage(result.getMessage());
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws each time the screen returns, picking up edits made in NicknameActivity,
        // AlterNameActivity or the other opened activities.
        updateUserInfo();
    }

    /**
     * Does nothing when there is no user detail, leaving the views as they were.
     */
    private void updateUserInfo() {
        FuUserVo user =AppContext.userDetail();
        if (user != null) {
            // The overlay is cleared and the URI set only when a face URL exists; with an empty
            // face the current image and overlay stay.
            if (StringUtils.notEmpty(user.getUserface()))
            {
                faceImage.getHierarchy().setOverlayImage(null);
                faceImage.setImageURI(user.getUserface());
            }

            nickName.setText(user.getNickname());
            sex.setText(user.getFormatedSex());
            birthday.setText(DateUtils.transformDate(BIRTHDAY_FORMAT, user.getBirthday()));
            realname.setText(user.getRealname());
            bankName.setText(user.getAccountBankName());
        }
    }

    @OnClick({R.id.face_button, R.id.nicke_name_button, R.id.sex_button, R.id.birthday_button, R.id.realname_button, R.id.account_button, R.id.password_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.face_button:
                String userface = AppContext.userDetail().getUserface();
                if (StringUtils.notEmpty(userface)) {
                    // The sheet is built on first tap and reused after that.
                    if (userfaceSheetSetted == null) {
                        userfaceSheetSetted = ImageUtils.chooseImage(this, UPLOAD_USERFACE, new ImageUtils.ImageActionSheetItem("查看大图") {
                            @Override
                            public void onInitializeItem(final ActionSheet parentView, TextView itemView, String item, int postion) {
                                itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        parentView.dismiss();
                                        Intent intent = new Intent(mContext, ImageViewer.class);
                                        intent.putExtra("title", "头像");
                                        if (imageObjects == null) imageObjects = new ArrayList<>();
                                        imageObjects.clear();
                                        // Reads the face again at click time rather than using the
                                        // local above, so a face changed since the sheet was built
                                        // is shown.
                                        imageObjects.add(new DataImageObject(AppContext.userDetail().getUserface()));
                                        intent.putParcelableArrayListExtra("images", imageObjects);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }
                    userfaceSheetSetted.show();
                } else {
                    // No extra item is passed, so this sheet has no view-full-size entry.
                    if (userfaceSheetUnSeted == null)
                        userfaceSheetUnSeted = ImageUtils.chooseImage(this, UPLOAD_USERFACE, new ImageUtils.ImageActionSheetItem[]{});
                    userfaceSheetUnSeted.show();
                }
                break;
            case R.id.nicke_name_button:
                startActivity(NicknameActivity.class);
                break;
            case R.id.sex_button:
                chooseSex();
                break;
            case R.id.birthday_button:
                chooseBirthday();
                break;
            case R.id.realname_button:
                startActivity(AlterNameActivity.class);
                break;
            case R.id.account_button:
                startActivity(ReceiptActivity.class);
                break;
            case R.id.password_button:
                startActivity(AlterPasswordActivity.class);
                break;
        }
    }

    /**
     * Android's picker gives a zero-based month, hence the +1, and one-digit parts get a leading
     * zero. For example, 1990, month 2, day 5 gives "1990-03-05"; month 9 becomes 10 and is not
     * padded.
     */
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            if (birthdayBehavior == null) birthdayBehavior = new UserBirthdayBehavior(mContext);
            String birthdayStr = new StringBuilder()
                    .append(year).append("-")
                    .append(((month + 1) > 9) ? "" : "0").append(month + 1).append("-")
                    .append((day > 9) ? "" : "0").append(day).toString();
            birthdayBehavior.request(mContext, birthdayStr, modifyHandle);
        }
    };

    /**
     * Seeds the picker from the displayed birthday, parsed with BIRTHDAY_FORMAT; if the text is
     * empty the picker opens on today's date.
     */
    private void chooseBirthday() {
        String currentDate = birthday.getText().toString();
        Calendar cal = Calendar.getInstance();
        if (StringUtils.notEmpty(currentDate))
            cal.setTime(DateUtils.transformDate(BIRTHDAY_FORMAT, currentDate));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(this, listener, year, month, day);
        dialog.setTitle("请选择");
        dialog.show();
    }

    /**
     * The sheet offers MALE and FEMALE and is built once; tapping an item dismisses the sheet and
     * sends that Sex with modifyHandle.
     */
    private void chooseSex() {
        if (sexActionSheet==null) sexActionSheet = new ActionSheet<>(mContext, new ActionSheet.OnInitializeItemViewListener<Sex>() {
            @Override
            public boolean onInitialize(final ActionSheet parentView, TextView itemView, final Sex item, int postion) {
                itemView.setText(item.getLabel());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        parentView.dismiss();
                        if (sexBehavior == null) sexBehavior = new UserSexBehavior(mContext);
                        sexBehavior.request(mContext, item, modifyHandle);
                    }
                });
                return false;
            }
        }, Sex.MALE, Sex.FEMALE);
        sexActionSheet.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // request codes of the camera and crop results
            case ImageUtils.FROM_CAMERA + UPLOAD_USERFACE:
            case ImageUtils.FROM_PICTUREUS + UPLOAD_USERFACE:
                // Turns the camera or gallery result into compressed files and calls back with
                // them; only the first file is uploaded, and a null or empty list uploads nothing.
                ImageUtils.getFileBitmapObject(mContext, requestCode, UPLOAD_USERFACE, data, 200, 600, 600, new OnCompressListener() {
                    @Override
                    public void onCompressed(List<FileImageObject> images) {
                        if (images != null && images.size() > 0) {
                            setUserFaceImage(images.get(0));
                        }
                    }
                });
                break;
        }
    }

    /**
     * A null image object or one without a file is skipped, so no request is made.
     */
    public void setUserFaceImage(FileImageObject userFaceImage) {
        if (userFaceImage == null) return;
        File userFaceFile = userFaceImage.getFile();
        if (userFaceFile != null) {
            if (userFaceBehavior == null) userFaceBehavior = new UserFaceBehavior(mContext);
            userFaceBehavior.request(mContext, userFaceFile, modifyHandle);
        }
    }
}
