/*
 * Shows a preview of a topic entry and its cover picture, both passed in through the intent under
 * COVER_PIC and TOPIC_TAKEPART. The entry's create time is set to now before it is displayed.
 * Pressing the header's right button publishes the entry through PublishTopicTakepartBehavior. On
 * success the activity returns RESULT_OK and closes. On failure it shows the result's message and
 * stays open, so the user can try again.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.DateUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.content.topic.behavior.PublishTopicTakepartBehavior;

/**
 * @description: 话题发布预览activity
 * @projectName: carbarn
 */

public class PreviewTopicTakepartActivity extends SlideBackActivity {
    public static final String COVER_PIC = "cover_pic";
    public static final String TOPIC_TAKEPART = "topic_takepart";

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.detail_view)
    TopicTakepartDetailView detailView;

    PublishTopicTakepartBehavior publishTopicTakepartBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_topic_takepart_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        // Both extras are required. topicTakepart is used directly below, and coverPic's file is
        // read when publishing.
        final FileImageObject coverPic = getIntent().getParcelableExtra(COVER_PIC);
        final TopicTakepart topicTakepart = (TopicTakepart) getIntent().getSerializableExtra(TOPIC_TAKEPART);

        publishTopicTakepartBehavior = new PublishTopicTakepartBehavior(mContext);

        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request sends the topic id, title, cover file and content. The result is
                // handled only in the callback, so the activity stays open until the response
                // arrives.
                publishTopicTakepartBehavior.request(mContext, topicTakepart.getTopicId(), topicTakepart.getTitle(), coverPic.getFile(), topicTakepart.getContent(), new StubRenderBehavior.ResponseHandle() {
                    @Override
                    public void onResponse(Result result) {
                        if (result.isSuccess()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            toastMessage(result.getMessage());
                        }
                    }
                });
            }
        });

        // This sets the time on the shown copy just before display, so the preview shows the
        // moment it was opened. The publish request does not send this time.
        topicTakepart.setCreateTime(DateUtils.getCurrentTime());
        detailView.setTopicTakepart(topicTakepart, coverPic);

    }
}
