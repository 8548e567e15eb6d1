/*
 * Screen for the willing page whose single click handler shows a call dialog for the service
 * number in the vehicle_used_service_tel string resource.
 */
package com.zenderex.carbarn.ui.main.ucenter.treasure;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;

public class TreasureWillingAcivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;
    /**
     * Built on the first click and kept, so later clicks show the same dialog instead of building
     * a new one.
     */
    DefaultDialog callServiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucenter_treasure_willing_activity);
        ButterKnife.bind(this);

        header.simulateStatusBar(this);
    }

    /**
     * Bound to its view by a literal id rather than an R constant. A click builds the dialog if
     * needed and then shows it.
     */
    @OnClick(2131690194)
    public void onClick() {
        if (callServiceDialog == null) {
            callServiceDialog = Helper.callDialog(this, getString(R.string.vehicle_used_service_tel));
        }
        callServiceDialog.show();
    }
}
