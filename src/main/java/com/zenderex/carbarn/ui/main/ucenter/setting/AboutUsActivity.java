/*
 * Shows a header-only screen; once the layout is set, ButterKnife fills the header field, and the
 * header then pads itself for the status bar.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;

/**
 * 关于我们
 */
public class AboutUsActivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_setting_about_activity);
        // Must follow setContentView so the header view exists; otherwise header would still be
        // null on the next line.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
    }
}
