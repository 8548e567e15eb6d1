/*
 * Shows the enterprise verification screen. After base setup it inflates its layout, binds the
 * header with ButterKnife and lets the header simulate a status bar. A tap on the click_service
 * view hands off to Helper.startService with the activity's context.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;

@SuppressWarnings("ALL")
public class EnterpriseVerifiedActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprise_verified_activity);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; header stays null until this runs.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
    }

    @OnClick(R.id.click_service)
    public void onViewClicked() {
        Helper.startService(mContext);
    }
}
