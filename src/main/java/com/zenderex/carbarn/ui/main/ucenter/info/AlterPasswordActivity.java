/*
 * Changes the logged-in user's password using an SMS code. The screen shows the user's phone
 * number masked, sends a code to it through PublicService.PubSendSmsCode, and starts a 60-second
 * countdown on the code button once sending succeeds. Both input fields share one TextWatcher that
 * enables the save button only when the code and password are non-empty. Save runs the same check
 * with toasts and, if it passes, sends both values through UserService.ModifyPassword, closing the
 * screen on success.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.service.UserService;

public class AlterPasswordActivity extends SlideBackActivity {
    public static final int ALTER_PASSWORD_REQUEST_CODE = 1753;
    /**
     * The message what value used by timerHander for each countdown tick.
     */
    private static final int CODE_BUTTON_ENABLE_TIMER = 1;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.code_input)
    EditText codeInput;
    @BindView(R.id.code_button)
    TextView codeButton;
    @BindView(R.id.password_input)
    EditText passwordInput;


    @BindView(R.id.show_password_button)
    ImageView showPasswordButton;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.header)
    HeaderView header;

    /**
     * One loading processer is shared by the SMS request and the password request.
     */
    DefaultLoadingProcesser lodingProcesser;
    PublicService.PubSendSmsCode sendSmsCode;
    UserService.ModifyPassword modifyPassword;

    /**
     * Tracks whether the password is currently shown as plain text; the eye button toggles it.
     */
    boolean showPassword;


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs the check without toasts or a request, so typing only updates whether the save
            // button is enabled.
            saveButton.setEnabled(alterPassword(false));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_setting_alter_password_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        String phone = AppContext.getInstance().getUserSession().getDetail().getPhoneNumber();
        if(StringUtils.notEmpty(phone)&& Helper.isMobile(phone)){
            // Keeps the first three and last four digits, so 12345678901 becomes 123****8901. A
            // number that fails either check leaves phoneText as the layout set it.
            phone = phone.substring(0, 3)+"****"+phone.substring(phone.length() - 4, phone.length());
            phoneText.setText(phone);
        }
        lodingProcesser = new DefaultLoadingProcesser(mContext);
        codeInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
    }


    /**
     * With isSave false, it only reports whether both fields are non-empty. With isSave true, it
     * also toasts the first missing field and, when both fields are filled, sends the request. It
     * returns true exactly when the code and password are both non-empty; the password is not
     * trimmed or length-checked here.
     */
    public boolean alterPassword(boolean isSave){
        boolean filled = false;
        String code = codeInput.getText().toString();
        if(StringUtils.isEmpty(code)){
            if(isSave){
                ViewUtils.toastMessage(mContext, "请输入验证码");
            }
        }else {
            String password = passwordInput.getText().toString();
            if(StringUtils.isEmpty(password)){
                if(isSave){
                    ViewUtils.toastMessage(mContext, "请输入密码");
                }
            }else {
                if(isSave){
                    // The request object is created on the first save and reused afterwards. Its
                    // response toasts the server message and closes the screen only on success.
                    if(modifyPassword== null){
                        modifyPassword = new UserService.ModifyPassword(new StubRenderBehavior(lodingProcesser) {
                            @Override
                            public boolean renderView(Context context, Result result) {
                                ViewUtils.toastMessage(context, result.getMessage());
                                if(result.isSuccess()){
                                    finish();
                                }
                                return false;
                            }
                        });
                    }
                    modifyPassword.request(mContext, codeInput.getText().toString(), passwordInput.getText().toString());
                }
                filled = true;
            }
        }
        return filled;
    }

    @OnClick({R.id.show_password_button,
            R.id.save_button,
            R.id.code_button})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.show_password_button:
                showPassword = !showPassword;
                // Both the visible-password and password variations are combined with
                // TYPE_CLASS_TEXT, and the eye icon follows the same flag.
                passwordInput.setInputType(showPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                showPasswordButton.setImageResource(showPassword? R.mipmap.password_open_eye_icon:R.mipmap.password_close_eye_icon);
                // keep the cursor at the end after changing the input type
                Selection.setSelection(passwordInput.getText(), passwordInput.getText().length());
                break;
            case R.id.code_button:
                if(sendSmsCode == null){
                    // Built once and reused. The countdown starts only after the server reports
                    // success, so a failed send leaves the button enabled.
                    sendSmsCode = new PublicService.PubSendSmsCode(new StubRenderBehavior(lodingProcesser) {
                        @Override
                        public boolean renderView(Context context, Result result) {
                            if(result.isSuccess()){
                                Message message = new Message();
                                message.what = CODE_BUTTON_ENABLE_TIMER;
                                message.arg1 = 60;
                                timerHander.sendMessage(message);
                            }
                            ViewUtils.toastMessage(mContext, result.getMessage());
                            return false;
                        }
                    });
                }
                // The code always goes to the session's own phone number, with updatePwdSmsCode as
                // the purpose argument.
                sendSmsCode.request(mContext, AppContext.getInstance().getUserSession().getDetail().getPhoneNumber(), "updatePwdSmsCode");
                break;
            case R.id.save_button:
                alterPassword(true);
                break;
        }
    }

    /**
     * Each tick with arg1 above zero disables the button, shows the remaining seconds, and posts
     * the next tick one second later with arg1 minus one. A run started at 60 shows 60s down to
     * 1s; at 0 it re-enables the button and restores its label.
     */
    Handler timerHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case CODE_BUTTON_ENABLE_TIMER:
                    if(msg.arg1 > 0){
                        codeButton.setEnabled(false);
                        codeButton.setText(msg.arg1+"s");
                        Message newMsg = new Message();
                        newMsg.what = CODE_BUTTON_ENABLE_TIMER;
                        newMsg.arg1 = msg.arg1-1;
                        sendMessageDelayed(newMsg, 1000);
                    }else {
                        codeButton.setEnabled(true);
                        codeButton.setText("发送验证码");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so none of them touches the views after the activity is
        // destroyed.
        timerHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If a screen started with ALTER_PASSWORD_REQUEST_CODE returns RESULT_OK, this screen
        // closes as well, with no exit animation.
        if(requestCode == ALTER_PASSWORD_REQUEST_CODE && resultCode==RESULT_OK){
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
