/*
 * Screen for a finished publish: it binds its views with ButterKnife, and its published button
 * opens PublishsVehicleActivity without finishing this screen.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.StubActivity;
import com.zenderex.carbarn.ui.main.ucenter.publishs.PublishsVehicleActivity;

public class PublishSuccessActivity extends StubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_sell_publish_success_activity);
        // The bind must follow setContentView so the published_button view exists for the click
        // binding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.published_button)
    public void onClick() {
        startActivity(new Intent(this, PublishsVehicleActivity.class));
    }
}
