/*
 * Loads a topic by id and, on a successful response, opens TopicDetailActivity for it; otherwise
 * it shows a toast. initService fixes the response handling and reads the device id that each
 * request sends along with the topic id. The context field is used both to build the intent and
 * for the toasts, and recycle clears it.
 */
package com.zenderex.carbarn.ui.main.content.topic.behavior;

import android.content.Context;
import android.content.Intent;

import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.TopicService;
import com.zenderex.carbarn.ui.main.content.topic.TopicDetailActivity;

/**
 * 专题详情
 */
public class TopicDetailBindBehavior extends PostServiceBehavior<TopicService.Get> {

    /**
     * Device id from AppContext, read once in initService and sent with each request.
     */
    String deviceAlias;
    /**
     * Context for starting the activity and showing toasts; the two-argument request replaces it.
     */
    Context context;

    public TopicDetailBindBehavior(Context context) {
        super(context);
        this.context = context;
    }

    public TopicDetailBindBehavior() {
        super();
    }

    @Override
    protected TopicService.Get initService(StubRenderBehavior renderBehavior) {
        deviceAlias = AppContext.getInstance().getDeviceId(context);
        // The handler is installed inside initService, so callers never pass one to request.
        setResponseHandle(new StubRenderBehavior.ResponseHandle() {
            @Override
            public void onResponse(Result result) {
                // Three outcomes: success with an enabled topic opens the detail screen; success
                // with no data or a disabled topic toasts that the topic was deleted; failure
                // toasts the result's message.
                if (result.isSuccess()) {
                    Topic topic = result.formatData(Topic.class);
                    if (topic != null && topic.isEnabled()) {
                        Intent intent = new Intent(TopicDetailBindBehavior.this.context, TopicDetailActivity.class);
                        // The whole Topic object is put in the extra under the key topicId.
                        intent.putExtra("topicId", topic);
                        TopicDetailBindBehavior.this.context.startActivity(intent);
                    } else {
                        ViewUtils.toastMessage(TopicDetailBindBehavior.this.context, "该话题已被删除");
                    }
                } else {
                    ViewUtils.toastMessage(TopicDetailBindBehavior.this.context, result.getMessage());
                }
            }
        });
        return new TopicService.Get(renderBehavior);
    }

    public void request(long topicId) {
        service.request(context, Long.valueOf(topicId), deviceAlias);
    }

    /**
     * Stores the given context first, so the handler uses this context for the intent and the
     * toasts.
     */
    public void request(Context context, long topicId) {
        this.context = context;
        service.request(context, Long.valueOf(topicId), deviceAlias);
    }

    @Override
    public void recycle() {
        context = null;
        super.recycle();
    }
}
