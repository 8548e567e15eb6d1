/*
 * Dialog that signs a contract with an SMS code: the user requests a code, types it on the
 * built-in number keypad and submits it with the document id. Sending a code runs
 * SendSmsCodeBehavior and, on success, starts a 60-second countdown in timerHander that keeps the
 * send button disabled. Submitting runs ContractSignBehavior and passes the Result to the
 * OnContractSignListener given to show(docId, listener). Behaviours and response handles are
 * created lazily on first use and released in recycle.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.SupportDialog;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.view.keyword.NumberKeyword;
import com.zenderex.carbarn.service.ContractService;

public class ContractDialog extends SupportDialog implements View.OnClickListener {

    public interface OnContractSignListener {
        /**
         * Called with every sign response, whether it succeeded or not; the listener decides
         * whether to dismiss the dialog.
         */
        void signResult(Context context, ContractDialog dialog, Result result);
    }

    /**
     * The only message type timerHander handles; recycle removes pending messages of this type.
     */
    private final static int CODE_BUTTON_ENABLE_TIMER = 1;

    /**
     * Set by show(docId, listener). It stays 0 if the plain show() is used, and it is sent as is
     * with the sign request.
     */
    long docId;

    View returnButton;
    EditText codeInput;
    TextView sendButton;
    View submitButton;
    NumberKeyword numberKeyword;

    SendSmsCodeBehavior sendSmsCodeBehavior;
    StubRenderBehavior.ResponseHandle sendSmsCodeHandle;

    ContractSignBehavior contractSignBehavior;
    StubRenderBehavior.ResponseHandle signHandle;

    OnContractSignListener onContractSignListener;

    Context context;

    public ContractDialog(Context context) {
        super(context, R.style.Default_Dialog);
        this.context = context;

        setContentView(R.layout.contract_dialog);

        returnButton = findViewById(R.id.return_button);
        sendButton = (TextView) findViewById(R.id.send_checksum_button);
        submitButton = findViewById(R.id.submit_button);
        codeInput = (EditText) findViewById(R.id.checksum_input);
        numberKeyword = (NumberKeyword) findViewById(R.id.number_keyword);

        returnButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        numberKeyword.bindEditText(codeInput);
    }

    public void setPhoneNumber(String phoneNumber) {
        // Null and strings shorter than four characters get the plain hint. Otherwise the last
        // four characters are appended, e.g. "0012345678" yields "5678".
        int length = phoneNumber == null ? 0 : phoneNumber.length();
        if (StringUtils.isEmpty(phoneNumber) || length < 4) {
            codeInput.setHint("短信验证码");
        } else {
            codeInput.setHint("短信验证码(尾号" + phoneNumber.substring(length - 4, length) + ")");
        }
    }

    /**
     * Returns false only when no code was typed. true means the request was sent, not that signing
     * succeeded; the outcome arrives later through the listener.
     */
    public boolean submitSign() {
        String smsCode = codeInput.getText().toString();
        if (StringUtils.isEmpty(smsCode)) {
            ViewUtils.toastMessage(context, "请输入验证码");
            return false;
        }

        if (signHandle == null) {
            signHandle = new StubRenderBehavior.ResponseHandle() {
                @Override
                public void onResponse(Result result) {
                    // The listener is read when the response arrives, so a later show call with a
                    // new listener receives it. A null listener drops the result.
                    if (onContractSignListener != null) {
                        onContractSignListener.signResult(context, ContractDialog.this, result);
                    }
                }
            };
        }

        if (contractSignBehavior == null) {
            contractSignBehavior = new ContractSignBehavior(context);
        }
        // The response handle is set again on each call before the request goes out.
        contractSignBehavior.request(context, docId, smsCode, signHandle);
        return true;
    }

    /**
     * Use this instead of show() so the document id and the listener are in place before
     * submitSign runs.
     */
    public void show(long docId, OnContractSignListener onContractSignListener) {
        this.docId = docId;
        this.onContractSignListener = onContractSignListener;
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_button:
                dismiss();
                break;

            case R.id.send_checksum_button: {
                if (sendSmsCodeBehavior == null) {
                    sendSmsCodeBehavior = new SendSmsCodeBehavior(context);
                }

                if (sendSmsCodeHandle == null) {
                    sendSmsCodeHandle = new StubRenderBehavior.ResponseHandle() {
                        @Override
                        public void onResponse(Result result) {
                            // Only a successful send starts the countdown; the server's message is
                            // toasted either way.
                            if (result.isSuccess()) {
                                Message message = new Message();
                                message.what = CODE_BUTTON_ENABLE_TIMER;
                                // The countdown starts at 60 seconds. With one tick per 1000 ms,
                                // the button is enabled again about 60 seconds later.
                                message.arg1 = 60;
                                timerHander.sendMessage(message);
                            }
                            ViewUtils.toastMessage(context, result.getMessage());
                        }
                    };
                }
                sendSmsCodeBehavior.request(context, sendSmsCodeHandle);
            }
            break;

            case R.id.submit_button:
                submitSign();
                break;
        }
    }

    Handler timerHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case CODE_BUTTON_ENABLE_TIMER: {
                    int time = msg.arg1;
                    // Each tick above zero shows, e.g., "60s", keeps the button disabled and
                    // schedules the next tick with time - 1 after 1000 ms. At 0 the button is
                    // enabled and its label restored, which ends the chain.
                    if (time > 0) {
                        sendButton.setEnabled(false);
                        sendButton.setText(msg.arg1 + "s");

                        Message message = new Message();
                        message.what = CODE_BUTTON_ENABLE_TIMER;
                        message.arg1 = msg.arg1 - 1;
                        sendMessageDelayed(message, 1000);
                    } else {
                        sendButton.setEnabled(true);
                        sendButton.setText("发送验证码");
                    }
                }
                break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Stops the countdown, releases both request behaviours, drops the handles and the context, then runs the base
     * recycle.
     */
    @Override
    public void recycle() {
        // Removing queued ticks stops the countdown from touching sendButton after the dialog is
        // released.
        timerHander.removeMessages(CODE_BUTTON_ENABLE_TIMER);
        if (contractSignBehavior != null) {
            contractSignBehavior.recycle();
            contractSignBehavior = null;
        }

        if (sendSmsCodeBehavior != null) {
            sendSmsCodeBehavior.recycle();
            sendSmsCodeBehavior = null;
        }

        sendSmsCodeHandle = null;
        signHandle = null;
        // With context cleared, a later click or submit would pass null to the behaviours and the
        // listener, so nothing should use the dialog after recycle.
        context = null;

        super.recycle();
    }

    public class ContractSignBehavior extends PostServiceBehavior<ContractService.Sign> {

        public ContractSignBehavior(Context context) {
            super(context);
        }

        @Override
        protected ContractService.Sign initService(StubRenderBehavior renderBehavior) {
            return new ContractService.Sign(renderBehavior);
        }

        /**
         * Replaces the response handle before sending, so the response to this request reaches the
         * handle given here.
         */
        public void request(Context context, long docId, String phoneCheckSum, StubRenderBehavior.ResponseHandle responseHandle) {
            setResponseHandle(responseHandle);
            service.request(context, docId, phoneCheckSum);
        }
    }

    public class SendSmsCodeBehavior extends PostServiceBehavior<ContractService.SmsCode> {

        public SendSmsCodeBehavior(Context context) {
            super(context);
        }

        @Override
        protected ContractService.SmsCode initService(StubRenderBehavior renderBehavior) {
            return new ContractService.SmsCode(renderBehavior);
        }

        /**
         * Same pattern as ContractSignBehavior: set the handle, then send the request through the
         * base request(context).
         */
        public void request(Context context, StubRenderBehavior.ResponseHandle responseHandle) {
            setResponseHandle(responseHandle);
            request(context);
        }
    }
}
