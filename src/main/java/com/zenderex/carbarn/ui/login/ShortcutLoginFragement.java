/*
 * A phone-number and SMS-code login screen. Any edit in either input re-runs login(false), so the
 * login button is enabled only when the phone is non-empty, passes Helper.isMobile, and a code has
 * been typed. The send button asks the service for a code, and on success it starts a countdown on
 * timerHander that keeps the button disabled. The login button validates again with toasts, then
 * checks the phone-state permission before the request goes out. A successful login stores the
 * user detail in AppContext and finishes the host activity with RESULT_OK.
 */
package com.zenderex.carbarn.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.zenderex.carbarn.ui.pubs.WebBrowser;

public class ShortcutLoginFragement extends Fragment {
    /**
     * Message id for the send-button countdown; each such message carries the seconds still left
     * in arg1.
     */
    private static final int CODE_BUTTON_ENABLE_TIMER = 1;

    @BindView(R.id.phone_input)
    EditText phoneInput;
    @BindView(R.id.checksum_input)
    EditText checksumInput;
    @BindView(R.id.send_checksum_button)
    TextView sendChecksumButton;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.pact_text)
    TextView pactText;

    /**
     * The host activity, set in onCreateView; it is used as the context for toasts, colors,
     * intents, the permission check and requests.
     */
    Context mContext;
    /**
     * A single loading processer shared by both request behaviours built in initView.
     */
    DefaultLoadingProcesser lodingProcesser;

    /**
     * Created in initView, and login() sends through it, so initView must have run before any
     * login request.
     */
    PublicService.Login login;
    PublicService.PubSendSmsCode sendSmsCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.account_shortcut_login_activity, container, false);

        // Binding has to come before initView, because initView reads the bound views right away.
        ButterKnife.bind(this, mRootView);
        mContext = getActivity();

        initView();

        return mRootView;
    }

    public void initView(){
        lodingProcesser = new DefaultLoadingProcesser(mContext);

        // 登录
        login = new PublicService.Login(new StubRenderBehavior(lodingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                ViewUtils.toastMessage(context, result.getMessage());
                // On failure only the toast is shown, and the screen stays open for another try.
                if(result.isSuccess()){
                    // Stores the response data converted to FuUserVo, then reports RESULT_OK so
                    // whoever started the host activity learns that the login succeeded.
                    AppContext.getInstance().setUserDetail(result.formatData(FuUserVo.class));
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                return false;
            }
        });
        // 发送短信验证码
        sendSmsCode = new PublicService.PubSendSmsCode(new StubRenderBehavior(lodingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                if(result.isSuccess()){
                    Message message = new Message();
                    message.what = CODE_BUTTON_ENABLE_TIMER;
                    // The countdown starts at 60: the handler shows 60s, 59s down to 1s once a
                    // second, and re-enables the button when it reaches 0.
                    message.arg1 = 60;
                    timerHander.sendMessage(message);
                }

                ViewUtils.toastMessage(context, result.getMessage());
                return false;
            }
        });

        // Both inputs share one watcher, so an edit to either one recomputes the button state.
        checksumInput.addTextChangedListener(textWatcher);
        phoneInput.addTextChangedListener(textWatcher);

        // Sets the starting button state from whatever the inputs hold, without any toast.
        loginButton.setEnabled(login(false));

        // Without a movement method the ClickableSpan below would not receive taps.
        pactText.setMovementMethod(LinkMovementMethod.getInstance());
        String text = "《怪兽车库平台服务协议》";
        SpannableString spanString = new SpannableString(text);

        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.stub_text_gray));
        // Both spans cover the whole text, so the entire label is one link.
        spanString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
               Intent intent = new Intent(mContext,WebBrowser.class);
                intent.putExtra("url","https://api.example/html/protocol/user.html");
                intent.putExtra("title","平台服务协议");
                intent.putExtra("hide_menus",true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link dark and underlined, and sets a transparent highlight so a tap
                // leaves no colored background.
                ds.setColor(ContextCompat.getColor(mContext, R.color.stub_text_dark));
                ds.setUnderlineText(true);
                pactText.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            }
        };
        spanString.setSpan(clickSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append keeps any text the layout already put in pactText and adds the link after it.
        pactText.append(spanString);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The silent check only toggles the button; typing never shows a toast or sends a
            // request.
            loginButton.setEnabled(login(false));
        }
    };

    /**
     * Checks the fields in order and returns true only when all of them pass; for example, an
     * empty phone stops at the first branch no matter what the code holds. With toastMessage true
     * it also shows the first failure, or on success starts the permission check that leads to the
     * request.
     */
    public boolean login(boolean toastMessage){
        boolean _return = false;
        if(StringUtils.isEmpty(phoneInput.getText().toString())){
            if(toastMessage)
                ViewUtils.toastMessage(mContext, "请输入手机号");
        } else if(!Helper.isMobile(phoneInput.getText().toString())){
            if(toastMessage)
                ViewUtils.toastMessage(mContext, "手机号格式不正确");
        } else if(StringUtils.isEmpty(checksumInput.getText().toString())){
            if(toastMessage)
                ViewUtils.toastMessage(mContext, "请输入验证码");
        } else {
            if(toastMessage)
                getPhoneStatePermission();
            _return = true;
        }

        return _return;
    }

    /**
     * The request code that onRequestPermissionsResult matches to resume the login.
     */
    public static final int REQUEST_CODE_PHONE_STATE = 123;
    public void getPhoneStatePermission(){
        // Below Marshmallow there are no runtime permissions, so control goes straight to login().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Returns without logging in; the request resumes in onRequestPermissionsResult
                // only if the user grants the permission.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_PHONE_STATE);
                return;
            }
        }
        login();
    }

    /**
     * Does no validation itself; it is reached only after login(true) has passed, directly or
     * through the permission callback.
     */
    public void login(){
        // Fall back to the phone number when no device id is available
        String mac = Helper.getDeviceId(mContext);
        if(StringUtils.isEmpty(mac)){
            mac = phoneInput.getText().toString();
        }

        // The fourth argument is null, and the last one is the MD5 encoding of the device id or of
        // the phone number.
        login.request(mContext, phoneInput.getText().toString(), checksumInput.getText()
                .toString(), null, CodecUtils.MD5.encode(mac));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case REQUEST_CODE_PHONE_STATE:
                // If the permission is denied or the result is empty, no request is sent and no
                // message is shown.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    login();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @OnClick({R.id.send_checksum_button, R.id.login_button})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.send_checksum_button:
                // Requesting a code needs only the phone number, so the code input is not checked
                // here.
                if(StringUtils.isEmpty(phoneInput.getText().toString())){
                    ViewUtils.toastMessage(mContext, "请输入手机号");
                    return;
                } else if(!Helper.isMobile(phoneInput.getText().toString())){
                    ViewUtils.toastMessage(mContext, "手机号格式不正确");
                    return;
                }
                // Passes the fixed type string "loginSmsCode" together with the phone number.
                sendSmsCode.request(mContext, phoneInput.getText().toString(), "loginSmsCode");
                break;
            case R.id.login_button:
                login(true);
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes any pending countdown tick so the loop stops along with the view.
        timerHander.removeMessages(CODE_BUTTON_ENABLE_TIMER);
        super.onDestroyView();
    }

    /**
     * Runs the countdown. Each tick shows arg1 followed by "s" and posts the next tick with arg1 -
     * 1 after 1000 ms; at 0 the button is re-enabled with its label restored. For example, arg1 =
     * 2 shows "2s", then "1s", then enables the button.
     */
    Handler timerHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_BUTTON_ENABLE_TIMER:
                    if(msg.arg1 > 0){
                        sendChecksumButton.setEnabled(false);
                        sendChecksumButton.setText(msg.arg1 + "s");

                        // A fresh Message is built for each tick, because msg is recycled by the
                        // looper once handleMessage returns.
                        Message message = new Message();
                        message.what = CODE_BUTTON_ENABLE_TIMER;
                        message.arg1 = msg.arg1 - 1;
                        sendMessageDelayed(message, 1000);
                    } else {
                        sendChecksumButton.setEnabled(true);
                        sendChecksumButton.setText("发送验证码");
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };
}
