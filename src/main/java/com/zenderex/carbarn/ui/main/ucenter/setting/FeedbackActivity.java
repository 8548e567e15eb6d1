/*
 * Collects a contact phone number and a problem description and submits them as feedback. One text
 * watcher on both inputs re-runs verify in silent mode after each edit, so the submit button is
 * enabled only while the input is valid. A click runs verify in request mode, which shows a
 * message for the first failing check or, if all checks pass, sends the request. A logged-in
 * user's stored phone number is filled in and locked. The feedback service is built on the first
 * valid submit and reused, and a successful result closes the screen.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.Space;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.PublicService;

/**
 * 意见反馈
 */
public class FeedbackActivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.phone_input) EditText phoneInput;
    @BindView(R.id.feedback_input) EditText feedbackInput;
    @BindView(R.id.submit_button) Button submitButton;

    /**
     * Null until the first submit that passes verify, then kept for later submits.
     */
    @TrashMonitor
    PublicService.Feedback feedbackService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucenter_feedback_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Silent check that only toggles the button and never toasts or sends.
                submitButton.setEnabled(verify(false));
            }
        };
        phoneInput.addTextChangedListener(textWatcher);
        feedbackInput.addTextChangedListener(textWatcher);

        if (AppContext.getInstance().isLogged()) {
            FuUserVo detail = AppContext.userDetail();
            String phone = detail.getPhoneNumber();
            if (StringUtils.notEmpty(phone)) {
                phoneInput.setText(phone);
                // Locking the field keeps the stored number from being edited; a user without a
                // stored number can still type one.
                phoneInput.setClickable(false);
                phoneInput.setFocusable(false);
            }
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify(true);
            }
        });
    }

    /**
     * Returns true only when the phone is exactly 11 characters and the description is non-empty
     * and at most 255 characters. Checks run in that order and stop at the first failure, so a
     * 10-character phone returns false before the description is read. With request true it also
     * toasts that failure, or sends phone and text when all checks pass.
     */
    private boolean verify(boolean request) {
        String phone = phoneInput.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            if (request) toastMessage("请输入联系电话");
            return false;
        } else if (phone.length() != 11) {
            if (request) toastMessage("请输入正确的手机号");
            return false;
        }
        String text = feedbackInput.getText().toString();
        if (StringUtils.isEmpty(Space.ALL, text)) {
            if (request) toastMessage("请输入问题描述");
            return false;
        } else if (text.length() > 255) {
            if (request) toastMessage("描述字数不能超过255个字符");
            return false;
        } else if (request) {
            if (feedbackService == null) {
                feedbackService = new PublicService.Feedback(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {
                    @Override
                    public boolean renderView(Context context, Result result) {
                        if (result.isSuccess()) {
                            finish();
                        }
                        // The result message is toasted on success and on failure alike.
                        toastMessage(result.getMessage());
                        return false;
                    }
                });
            }
            feedbackService.request(mContext, phone, text);
        }
        return true;
    }
}
