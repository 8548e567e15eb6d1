/*
 * Adds a topic to the user's collection by sending a request through the
 * UserTopicService.CollectTakepart service that initService creates. The constructors differ only
 * in the loading indicator: none, a default one for a context, or one the caller supplies. The
 * three-argument request stores the response handle before delegating, and a null topic id sends
 * nothing.
 */
package com.zenderex.carbarn.ui.main.content.article.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.service.UserTopicService;

/**
 * 喜欢某个帖子
 *
 */

public class CollectTakeportPostBehavior extends PostServiceBehavior<UserTopicService.CollectTakepart> implements CollectContentBehavior {

    /**
     * The cast selects the LoadingProcesser constructor, since a bare null would match both
     * one-argument constructors.
     */
    public CollectTakeportPostBehavior() {
        this((LoadingProcesser) null);
    }

    public CollectTakeportPostBehavior(Context context) {
        this(new DefaultLoadingProcesser(context));
    }

    public CollectTakeportPostBehavior(LoadingProcesser loadingProcesser) {
        super(loadingProcesser);
    }

    @Override
    protected UserTopicService.CollectTakepart initService(StubRenderBehavior stubRenderBehavior) {
        return new UserTopicService.CollectTakepart(stubRenderBehavior);
    }

    @Override
    public void request(Context context, Long topicId, StubRenderBehavior.ResponseHandle responseHandle) {
        // The handle is stored before the request so it is in place when the response comes back.
        setResponseHandle(responseHandle);
        request(context, topicId);
    }

    @Override
    public void request(Context context, Long topicId) {
        // The id is unboxed to long for the service, and a null id is skipped without any error.
        if (topicId!=null) service.request(context, topicId.longValue());
    }
}
