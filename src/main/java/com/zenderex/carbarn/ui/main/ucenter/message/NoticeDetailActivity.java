/*
 * Shows one system notice, fetched by the message id carried in the launching intent. onCreate
 * requires a logged-in user: otherwise it sends the user to MainActivity's personal tab and
 * finishes. When the user is logged in, initData requests the notice through
 * UserService.ReadMessage and fills the title, date and content from the reply.
 */
package com.zenderex.carbarn.ui.main.ucenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.DateUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.SysMsgUser;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.ui.main.MainActivity;

public class NoticeDetailActivity extends SlideBackActivity {

    /**
     * Intent extra key; callers must store the id as a long, since getLongExtra returns the
     * default for a missing or differently typed extra.
     */
    public static final String NOTICE_MESSAGE_ID = "msgId";

    @BindView(R.id.message_title)
    TextView titleText;

    @BindView(R.id.date_text)
    TextView dateText;

    @BindView(R.id.content_text)
    TextView contentText;

    @BindView(R.id.header)
    HeaderView header;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_notice_detail_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        if (!AppContext.getInstance().isLogged()) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("itemBar", R.id.personal_bar);
            // CLEAR_TOP removes the activities above an existing MainActivity instead of stacking
            // another one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            initData();
        }
    }

    private void initData() {
        // A missing extra yields 0, which is still sent as the id.
        long msgId = getIntent().getLongExtra(NOTICE_MESSAGE_ID, 0);
        UserService.ReadMessage readMessage = new UserService.ReadMessage(new StubRenderBehavior(new DefaultLoadingProcesser(this)) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    // RESULT_OK is set only when the request succeeds.
                    setResult(RESULT_OK);
                    final SysMsgUser msg = result.formatData(SysMsgUser.class);
                    // When the reply has no message or no SysMsg, the views keep their layout
                    // defaults.
                    if (msg != null && msg.getSysMsg() != null) {
                        titleText.setText(msg.getSysMsg().getMsgTitle());
                        dateText.setText(DateUtils.transformDate("yyyy-MM-dd HH:mm:ss", msg.getSysMsg().getSendTime()));
                        contentText.setText(msg.getSysMsg().getMsgContent());
                    }
                } else {
                    ViewUtils.toastMessage(NoticeDetailActivity.this, result.getMessage());
                }
                return false;
            }
        });
        readMessage.request(mContext, msgId);
    }
}
