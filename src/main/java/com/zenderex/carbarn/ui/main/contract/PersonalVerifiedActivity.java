/*
 * Collects a real name and an ID card number, checks them and submits them for personal identity
 * verification. EditTextVerifiedSwitch calls verified(false) as the two fields change, and that
 * call only reports whether the input looks complete. A click on the verified button runs
 * verified(true), which also validates the ID and sends the request. On success the cached user
 * detail is marked verified and the result screen opens; when that screen returns RESULT_OK, this
 * activity also returns RESULT_OK and closes.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.prolate.CheckIdCard;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.EditTextVerifiedSwitch;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;

@SuppressWarnings("ALL")
public class PersonalVerifiedActivity extends SlideBackActivity {

  @BindView(R.id.header)
  HeaderView header;
  @BindView(R.id.phone_number)
  TextView phoneNumber;
  @BindView(R.id.realname)
  StubEditText realname;
  @BindView(R.id.idcard_number)
  StubEditText idcardNumber;
  /**
   * Built in onCreate around verifiedButton and wired to both edit texts; its onVerified answer
   * comes from verified(false).
   */
  @TrashMonitor
  EditTextVerifiedSwitch verifedSwitch;
  @BindView(R.id.verified_button)
  TextView verifiedButton;
  /**
   * Created on the first submit and reused for later submits, as is the response handle below.
   */
  @TrashMonitor
  PersonalIdentityVerifiedBehavior personalIdentityVerifiedBehavior;
  @TrashMonitor
  StubRenderBehavior.ResponseHandle personalIdentityVerifiedResponse;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personal_verified_activity);
    ButterKnife.bind(this);
    header.simulateStatusBar(this);
    // A null user detail would throw on the next line; the phone number is only shown and is not
    // part of the request.
    FuUserVo fuUserVo = AppContext.userDetail();
    phoneNumber.setText(fuUserVo.getPhoneNumber());
    verifedSwitch = new EditTextVerifiedSwitch(verifiedButton) {
      @Override
      public boolean onVerified(Editable s, TextView targetView) {
        return verified(false);
      }
    };
    verifedSwitch.init(realname, idcardNumber);
  }

  /**
   * Returns false while the name is empty or the ID is shorter than 15 characters; a 14-character
   * ID gives false and a 15-character one passes. With submit false it stops there and returns
   * true. With submit true it also checks the ID and sends the request.
   */
  private boolean verified(boolean submit) {

    if (StringUtils.isEmpty(realname.getText().toString())) return false;
    String idcard = idcardNumber.getText().toString();
    if (StringUtils.isEmpty(idcard) || idcard.length() < 15) {
      return false;
    }
    // The upper-cased form is what gets checked and sent; the text field itself keeps what was
    // typed.
    idcard = idcard.toUpperCase();
    if (!submit) return true;
    // When CheckIdCard rejects the ID, the method shows the format toast and returns before any
    // request is built.
    if (!(new CheckIdCard(idcard).validate())) {
      toastMessage("身份证格式不正确");
      return true;
    }
    if (personalIdentityVerifiedBehavior == null) {
      personalIdentityVerifiedBehavior = new PersonalIdentityVerifiedBehavior(mContext);
    }
    if (personalIdentityVerifiedResponse == null) {
      personalIdentityVerifiedResponse = new StubRenderBehavior.ResponseHandle() {
        @Override
        public void onResponse(Result result) {
          if (result.isSuccess()) {
            // Updates the cached user detail in AppContext, so the user is recorded as
            // identity-verified without another fetch.
            AppContext.userDetail().setIdentityVerified(true);
            // The result screen comes back under VERFIED_SUCCESS_CODE, which onActivityResult
            // handles.
            PersonalVerifiedActivity.this.startActivityForResult(new Intent(mContext, PersonalVerfiedResultActivity.class), VERFIED_SUCCESS_CODE);
          } else {
            toastMessage(result.getMessage());
          }
        }
      };
    }
    // Sends the name as typed and the upper-cased ID.
    personalIdentityVerifiedBehavior.request(mContext, realname.getText().toString(), idcard, personalIdentityVerifiedResponse);
    return true;
  }

  @OnClick(R.id.verified_button)
  public void onViewClicked() {
    // The return value is not used; the outcome arrives later through the response handle.
    verified(true);
  }

  private static final int VERFIED_SUCCESS_CODE = 7;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK from the result screen closes this screen with RESULT_OK, which then reaches
    // whoever started it, such as the activity that opened it from IdentityVerifiedSheet under
    // VERIFIED_REQUEST_CODE.
    if (requestCode == VERFIED_SUCCESS_CODE && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
      overridePendingTransition(0, 0);
    }
  }

}
