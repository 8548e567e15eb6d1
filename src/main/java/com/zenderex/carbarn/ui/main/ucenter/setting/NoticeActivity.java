/*
 * Shows a push-message switch that starts from the cached user detail and is on when push is not
 * closed. Each toggle sends the new state through AllowPushBehavior, which remembers that state.
 * On a successful response the cached detail is updated to match and then stored.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.recyle.TrashMonitor;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.service.UserService;

/**
 * 消息通知
 */
public class NoticeActivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.switch_view)
    Switch switchView;

    @TrashMonitor
    AllowPushBehavior allowPushMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_nitice_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        FuUserVo detail = AppContext.userDetail();
        // The stored flag means closed, so it is inverted: closedPushSc true shows the switch off.
        switchView.setChecked(!detail.isClosedPushSc());

        allowPushMessage = new AllowPushBehavior(mContext);

        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change sends a request, and the cached detail changes only when the
                // response succeeds.
                allowPushMessage.request(mContext, isChecked);
            }
        });
    }

    /**
     * Sends the switch state to the server. On success it writes the state back to the cached user
     * detail and stores it.
     */
    class AllowPushBehavior extends PostServiceBehavior<UserService.AllowPushMessage> {
        /**
         * The last value passed to request, read by the response handler.
         */
        private boolean allow;

        public AllowPushBehavior(Context context) {
            super(context);
        }

        @Override
        protected UserService.AllowPushMessage initService(StubRenderBehavior renderBehavior) {
            // The handler inverts allow back into the closed flag, so allow true stores
            // closedPushSc false, and then persists the detail.
            setResponseHandle(new StubRenderBehavior.ResponseHandle() {
                @Override
                public void onResponse(Result result) {
                    if (result.isSuccess()) {
                        AppContext.userDetail().setClosedPushSc(!allow);
                        AppContext.getInstance().updateUserDetail();
                    }
                }
            });
            return new UserService.AllowPushMessage(renderBehavior);
        }

        public void request(Context context, boolean allow) {
            // Stored before sending so the handler sees the value this request carried.
            this.allow = allow;
            service.request(context, allow);
        }
    }
}
