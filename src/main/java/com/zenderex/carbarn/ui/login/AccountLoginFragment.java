/*
 * Runs the phone-and-password login form. Both text fields share one watcher that re-validates on
 * every edit and enables the login button only when the input would pass. login(boolean) is both
 * validator and submitter: it shows toasts and sends PublicService.Login only when called from a
 * click. On success the service's render callback stores the returned user in AppContext, reports
 * RESULT_OK to the host activity and finishes it; on failure it toasts the server message. The eye
 * button toggles between masked and visible password input.
 */
package com.zenderex.carbarn.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.CodecUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.PublicService;

public class AccountLoginFragment extends Fragment {

    Context mContext;

    @BindView(R.id.phone_input)
    EditText phoneInput;
    @BindView(R.id.password_input)
    EditText passwordInput;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.show_password_button)
    ImageView showPasswordButton;

    boolean showPassword = false;

    /**
     * Loading indicator handed to the login service's render behaviour; a new one is made on every
     * initView.
     */
    DefaultLoadingProcesser lodingProcesser;
    PublicService.Login login;

    /**
     * Shared by both inputs; it calls login(false), which only validates, so typing never sends a
     * request or shows a toast.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            loginButton.setEnabled(login(false));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.account_login_activity, container, false);
        // Views must be bound and mContext set before initView, which reads both.
        ButterKnife.bind(this, mRootView);
        this.mContext = this.getContext();
        this.initView();
        return mRootView;
    }

    public void initView() {
        lodingProcesser = new DefaultLoadingProcesser(mContext);

        // The service is built only once, so a recreated view keeps the existing Login instance
        // and its callback.
        if (login == null) {
            login = new PublicService.Login(new StubRenderBehavior(lodingProcesser) {

                @Override
                public boolean renderView(Context context, Result result) {
                    if (result.isSuccess()) {
                        // Converts the response data to FuUserVo and stores it as the current user
                        // before closing the screen.
                        AppContext.getInstance().setUserDetail(result.formatData(FuUserVo.class));

                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();

                    } else {
                        ViewUtils.toastMessage(mContext, result.getMessage());
                    }
                    return false;
                }
            });
        }

        phoneInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        // Starts masked, matching the initial false value of showPassword.
        passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        // Sets the initial button state, since the watcher only runs after the text changes.
        loginButton.setEnabled(login(false));
    }

    /**
     * Checks run in order: empty phone, phone format through Helper.isMobile, empty password. The
     * first failure stops the rest and toasts only when isClick is true. Returns true once all
     * three pass, whether or not a request was sent.
     */
    public boolean login(boolean isClick) {
        boolean isPass = false;

        if (StringUtils.isEmpty(phoneInput.getText().toString())) {
            if (isClick) {
                ViewUtils.toastMessage(mContext, "请输入手机号");
            }
        } else if (Helper.isMobile(phoneInput.getText().toString()) == false) {
            if (isClick) {
                ViewUtils.toastMessage(mContext, "手机号格式不正确");
            }
        } else if (StringUtils.isEmpty(passwordInput.getText().toString())) {
            if (isClick) {
                ViewUtils.toastMessage(mContext, "请输入密码");
            }
        } else {
            if (isClick) {
                // When the device id is empty the phone number is used instead. The chosen value
                // is passed through CodecUtils.MD5.encode as the fourth request argument.
                String imei = Helper.getDeviceId(mContext);
                if (StringUtils.isEmpty(imei)) {
                    imei = phoneInput.getText().toString();
                }

                login.request(mContext, phoneInput.getText().toString(), passwordInput.getText().toString(), CodecUtils.MD5.encode(imei));
            }

            isPass = true;
        }

        return isPass;
    }

    @OnClick({R.id.show_password_button, R.id.login_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_password_button:
                this.showPassword = !this.showPassword;

                // Both modes need TYPE_CLASS_TEXT beside their password variation.
                int inputType = this.showPassword ?
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT :
                        InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
                passwordInput.setInputType(inputType);
                showPasswordButton.setImageResource(this.showPassword ? R.mipmap.password_open_eye_icon : R.mipmap.password_close_eye_icon);
                // Puts the caret at the end of the text after the input type changes.
                Selection.setSelection(passwordInput.getText(), passwordInput.getText().length());
                break;

            case R.id.login_button:
                this.login(true);
                break;
        }
    }
}
