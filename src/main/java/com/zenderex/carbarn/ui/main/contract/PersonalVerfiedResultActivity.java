/*
 * Shows the personal verification result screen. The header's left button and the
 * certificate_success view both end it the same way: they set RESULT_OK, finish, and turn off the
 * exit animation. The calling PersonalVerifiedActivity therefore sees success whichever one is
 * tapped.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;

@SuppressWarnings("ALL")
public class PersonalVerfiedResultActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_verified_result_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning RESULT_OK even from the back button is what makes
                // PersonalVerifiedActivity close itself after this screen.
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @OnClick(R.id.certificate_success)
    public void onViewClicked() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, 0);
    }
}
