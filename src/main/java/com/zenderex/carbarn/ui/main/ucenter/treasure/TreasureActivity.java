/*
 * Hub screen whose buttons each open another screen: orders, collected vehicles, consultants, a
 * valuation web page and the willing page. The header's left button and the first press of the
 * back key both start MainActivity with FLAG_ACTIVITY_CLEAR_TOP. If MainActivity is already in the
 * task, the activities above it are closed, so leaving this screen returns to the main screen
 * instead of stacking a new one.
 */
package com.zenderex.carbarn.ui.main.ucenter.treasure;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.StubActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.CollectVehicleUsedActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ConsultantActivity;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrderUsedActivity;
import com.zenderex.carbarn.ui.pubs.WebBrowser;

/**
 * 宝库
 */
public class TreasureActivity extends StubActivity {

    @BindView(R.id.header)
    HeaderView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucenter_treasure_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }


    /**
     * Butter Knife sends clicks from all five ids to this method, and the switch picks the
     * destination by view id.
     */
    @OnClick({R.id.order_button, R.id.collect_button,R.id.gw_button,R.id.pg_button,R.id.willing_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_button:
                startActivity(OrderUsedActivity.class);
                break;
            case R.id.collect_button:
                startActivity(CollectVehicleUsedActivity.class);
                break;
            case R.id.gw_button:
                startActivity(ConsultantActivity.class);
                break;
            case R.id.pg_button:
                // The valuation page opens in WebBrowser, which receives its address and header
                // title through the "url" and "title" extras.
                Intent webBrowser = new Intent(mContext, WebBrowser.class);
                webBrowser.putExtra("url", "https://www.che300.com/mdreamworks");
                webBrowser.putExtra("title", "预先估值");
                startActivity(webBrowser);
                break;
            case R.id.willing_button:
                startActivity(TreasureWillingAcivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press, with a repeat count of zero, is handled, so holding the key does
        // not start MainActivity again on each auto-repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // This press returns false without calling super, so the base class never sees it.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
