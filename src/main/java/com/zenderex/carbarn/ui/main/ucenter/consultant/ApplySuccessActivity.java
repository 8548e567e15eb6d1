/*
 * Shows a layout with a header and one button. Both open MainActivity with an itemBar extra that
 * names the bar to select: the header's left button passes personal_bar and the view button passes
 * garage_bar. Neither click finishes this activity.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.MainActivity;

public class ApplySuccessActivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.view_button)
    Button viewButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_consultant_apply_success_activity);
        // Binding has to come before the header and button are used, or those fields are still
        // null.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        header.setLeftBtn(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both intents target the same activity and differ only in the itemBar value.
                Intent intent = new Intent(ApplySuccessActivity.this, MainActivity.class);
                intent.putExtra("itemBar", R.id.personal_bar);
                startActivity(intent);
            }
        });
        viewButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplySuccessActivity.this, MainActivity.class);
                intent.putExtra("itemBar", R.id.garage_bar);
                startActivity(intent);
            }
        });
    }
}
