/*
 * A screen for viewing and setting the user's bank account: bank name, card number and account
 * holder name. onCreate shows edit mode if any of the three stored values is empty, and browse
 * mode otherwise. Editing has two pages in a ViewSwitcher. next_button checks the account fields
 * and moves to the page where an SMS code is requested. finish_button sends the code and the
 * account fields through UserService.SetAccountInfo. Sending a code successfully starts a
 * 60-second countdown on timerHander that keeps the code button disabled. A successful save stores
 * the returned user detail and switches to browse mode.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zenderex.carbarn.service.UserService;

public class ReceiptActivity extends SlideBackActivity {

    @BindView(R.id.bank_input)
    EditText bankInput;
    @BindView(R.id.card_input)
    EditText cardInput;
    @BindView(R.id.name_input)
    EditText nameInput;
    @BindView(R.id.phone_number_text)
    TextView phoneNumberText;
    @BindView(R.id.code_input)
    EditText codeInput;
    @BindView(R.id.code_button)
    TextView codeButton;

    /**
     * Holds the two editing pages. Index 0 is shown after a reset, and showNext moves on to the
     * code page.
     */
    @BindView(R.id.switcher)
    ViewSwitcher switcher;

    @BindView(R.id.bank_text)
    TextView bankText;
    @BindView(R.id.card_text)
    TextView cardText;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.info_view)
    LinearLayout infoView;

    @BindView(R.id.header)
    HeaderView header;

    /**
     * All three request helpers share this loading processor. The two service objects below stay
     * null until first used and are then reused.
     */
    DefaultLoadingProcesser loadingProcesser;
    PublicService.PubSendSmsCode sendSmsCode;
    UserService.SetAccountInfo setAccountInfo;


    /**
     * Clicks reach this method through the binding's listeners, and the switch picks the branch by
     * view id.
     */
    @OnClick({
            R.id.next_button,
            R.id.code_button,
            R.id.finish_button
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_button:
                String bankStr = bankInput.getText().toString();
                // Fields are checked in order: bank, card, then name. The first empty one shows
                // its toast and stops the method before the page changes.
                if (StringUtils.isEmpty(bankStr)) {
                    toastMessage("请输入开户银行名称");
                    return;
                }
                String cardStr = cardInput.getText().toString();
                if (StringUtils.isEmpty(cardStr)) {
                    toastMessage("请输入开户银行卡号");
                    return;
                }
                String nameStr = nameInput.getText().toString();
                if (StringUtils.isEmpty(nameStr)) {
                    toastMessage("请输入开户银行帐户姓名");
                    return;
                }

                switcher.showNext();
                // While the code page is shown, the back button returns to the first page. It then
                // restores the default handler, so pressing back again closes the screen.
                header.setLeftBtn(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switcher.showPrevious();
                        defaultLeftBtnClick();
                    }
                });

                break;
            case R.id.code_button:
                if (null == sendSmsCode) {
                    sendSmsCode = new PublicService.PubSendSmsCode(new StubRenderBehavior(loadingProcesser) {
                        @Override
                        public boolean renderView(Context context, Result result) {
                            if (result.isSuccess()) {
                                Message msg = new Message();
                                // arg1 is the number of seconds left. Starting at 60, the handler
                                // disables the button and counts down once per second.
                                msg.what = CODE_BUTTON_ENABLE_TIMER;
                                msg.arg1 = 60;
                                timerHander.sendMessage(msg);
                            }
                            // The server message is shown whether or not the send succeeded.
                            ReceiptActivity.this.toastMessage(result.getMessage());
                            return false;
                        }
                    });
                }
                FuUserVo user = AppContext.getInstance().getUserSession().getDetail();
                // The code goes to the phone number stored in the session, not to anything typed
                // on screen.
                sendSmsCode.request(mContext, user.getPhoneNumber(), "setAccountInfoSmsCode");
                break;
            case R.id.finish_button:
                String codeStr = codeInput.getText().toString();
                if (StringUtils.isEmpty(codeStr)) {
                    toastMessage("请输入验证码");
                    return;
                }
                if (null == setAccountInfo) {
                    // A save only changes to browse mode when the response contains a user object.
                    // If it does not, the screen stays on the code page without a toast.
                    setAccountInfo = new UserService.SetAccountInfo(new StubRenderBehavior(loadingProcesser) {
                        @Override
                        public boolean renderView(Context context, Result result) {
                            if (result.isSuccess()) {
                                FuUserVo detail = result.formatData(FuUserVo.class);
                                if (detail != null) {
                                    AppContext.getInstance().setUserDetail(detail);
                                    ReceiptActivity.this.browseMode(detail);
                                }
                            } else {
                                ReceiptActivity.this.toastMessage(result.getMessage());
                            }
                            return false;
                        }
                    });
                }
                // The account fields are read from the inputs again at submit time, so these
                // values are what gets sent, not what was checked on the first page.
                setAccountInfo.request(mContext, codeStr, bankInput.getText().toString(), cardInput.getText().toString(), nameInput.getText().toString());
                break;
        }
    }

    private static final int CODE_BUTTON_ENABLE_TIMER = 1;
    // Counts the code button down once per second, then re-enables it
    Handler timerHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_BUTTON_ENABLE_TIMER:
                    // With arg1 = 60, this shows "60s", then posts 59 a second later, and so on.
                    // At 0 the button is enabled again and its original label comes back.
                    if (msg.arg1 > 0) {
                        codeButton.setEnabled(false);
                        codeButton.setText(msg.arg1 + "s");
                        Message msgTmp = new Message();
                        msgTmp.what = CODE_BUTTON_ENABLE_TIMER;
                        msgTmp.arg1 = msg.arg1 - 1;
                        sendMessageDelayed(msgTmp, 1000);
                    } else {
                        codeButton.setEnabled(true);
                        codeButton.setText("获取验证码");
                    }
                    break;
                default:
                    break;
            }
            // Each positive tick posts exactly one follow-up message, so the countdown runs as a
            // single chain.
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_set_receipt_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        loadingProcesser = new DefaultLoadingProcesser(mContext);
        FuUserVo user = AppContext.getInstance().getUserSession().getDetail();
        // Any single missing value is enough to open in edit mode, even when the other two are
        // stored.
        boolean editMode = StringUtils.isEmpty(user.getAccountName()) ||
                StringUtils.isEmpty(user.getAccountBankName()) ||
                StringUtils.isEmpty(user.getAccountBankNo());
        if (editMode) {
            editMode(user);
        } else {
            browseMode(user);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler does not update codeButton after the
        // activity is destroyed.
        timerHander.removeMessages(CODE_BUTTON_ENABLE_TIMER);
        super.onDestroy();
    }

    /**
     * Called from onCreate and from the browse-mode right button. It fills the inputs with the
     * stored values, hides the right button, and always goes back to the first page.
     */
    private void editMode(FuUserVo user) {
        defaultLeftBtnClick();
        switcher.setVisibility(View.VISIBLE);
        infoView.setVisibility(View.GONE);

        bankInput.setText(user.getAccountBankName());
        cardInput.setText(user.getAccountBankNo());
        nameInput.setText(user.getAccountName());
        // Mask the middle of the phone number
        String phoneStr = user.getPhoneNumber();
        // For example, "13812345678" becomes "138****5678", keeping the first three and last four
        // characters. A null or empty number, or one of four characters or fewer, is shown only as
        // "****".
        if (StringUtils.notEmpty(phoneStr) && phoneStr.length() > 4) {
            phoneStr = phoneStr.substring(0, 3) + "****" + phoneStr.substring(phoneStr.length() - 4, phoneStr.length());
        } else {
            phoneStr = "****";
        }
        phoneNumberText.setText(phoneStr);

        // INVISIBLE rather than GONE, so the header keeps its layout space while the button is
        // hidden.
        header.getRightBtn().setVisibility(View.INVISIBLE);
        viewSwitcherReset();
    }

    private void browseMode(final FuUserVo user) {
        defaultLeftBtnClick();
        switcher.setVisibility(View.GONE);
        infoView.setVisibility(View.VISIBLE);

        bankText.setText(user.getAccountBankName());
        String cardStr = user.getAccountBankNo();
        if (StringUtils.notEmpty(cardStr)) {
            StringBuilder builder = new StringBuilder(cardStr);
            // For example, the 16-character "6222000011112222" becomes "622 **** **** 2222":
            // characters 3 to 11 are replaced. Numbers of seven characters or fewer are shown in
            // full. An empty number leaves cardText as it was.
            if(cardStr.length()>7){
                builder.replace(3,builder.length()-4," **** **** ");
            }
            cardText.setText(builder);
        }
        nameText.setText(user.getAccountName());
        // The listener keeps this same user object, so pressing it later opens edit mode with the
        // values shown at that moment.
        header.setRightBtn("修改", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode(user);
            }
        });
    }

    private void viewSwitcherReset(){
        // reset() hides every child of the switcher, so child 0 has to be selected and made
        // visible again explicitly.
        switcher.reset();
        switcher.setDisplayedChild(0);
        View view = switcher.getChildAt(0);
        if(null!=view){
            view.setVisibility(View.VISIBLE);
        }else{
            switcher.showPrevious();
        }

    }

    /**
     * The default back behaviour closes the screen. Both modes apply it, and the code-page back
     * handler reapplies it after stepping back.
     */
    private void defaultLeftBtnClick() {
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
