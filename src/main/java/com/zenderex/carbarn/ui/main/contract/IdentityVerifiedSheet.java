/*
 * Offers an action sheet with two rows, personal and enterprise verification. Each row's text view
 * gets a click listener chosen by its position: row 0 opens PersonalVerifiedActivity for a result
 * and row 1 just starts EnterpriseVerifiedActivity. Either way the sheet is then dismissed.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralletor.frame.views.dialog.ActionSheet;

@SuppressWarnings("ALL")
public class IdentityVerifiedSheet extends ActionSheet<String> {

  public IdentityVerifiedSheet(final Activity activity) {
    super(activity, new OnInitializeItemViewListener<String>() {
      @Override
      public boolean onInitialize(final ActionSheet actionSheet, TextView textView, String t, int position) {
        if (position == 0) {
          textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The calling activity gets the outcome in its onActivityResult under
              // VERIFIED_REQUEST_CODE.
              activity.startActivityForResult(new Intent(activity, PersonalVerifiedActivity.class), VERIFIED_REQUEST_CODE);
              actionSheet.dismiss();
            }
          });
        } else if (position == 1) {
          textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              activity.startActivity(new Intent(activity, EnterpriseVerifiedActivity.class));
              actionSheet.dismiss();
            }
          });
        }
        return false;
      }
    }, "个人认证", "企业认证");
  }

  public static final int VERIFIED_REQUEST_CODE = 2004;
}
