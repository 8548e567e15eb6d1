/*
 * Removes a topic from the user's collection by sending a request through the
 * UserTopicService.CancleCollectTakepart service that initService creates. The constructors differ
 * only in the loading indicator: none, a default one built from a context, or one the caller
 * supplies. The three-argument request stores the response handle before the request goes out, and
 * a null topic id sends nothing.
 */
package com.zenderex.carbarn.ui.main.content.article.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.service.UserTopicService;

public class CancelCollectTakeportPostBehavior extends PostServiceBehavior<UserTopicService.CancleCollectTakepart> implements CancleCollectContentBehavior {

    /**
     * The cast selects the LoadingProcesser constructor, since a bare null would match both
     * one-argument constructors.
     */
    public CancelCollectTakeportPostBehavior() {
        this((LoadingProcesser) null);
    }

    public CancelCollectTakeportPostBehavior(Context context) {
        this(new DefaultLoadingProcesser(context));
    }

    public CancelCollectTakeportPostBehavior(LoadingProcesser loadingProcesser) {
        super(loadingProcesser);
    }

    @Override
    protected UserTopicService.CancleCollectTakepart initService(StubRenderBehavior stubRenderBehavior) {
        return new UserTopicService.CancleCollectTakepart(stubRenderBehavior);
    }

    @Override
    public void request(Context context, Long goodId, StubRenderBehavior.ResponseHandle responseHandle) {
        // The handle is stored before the request so it is in place when the response comes back.
        setResponseHandle(responseHandle);
        request(context, goodId);
    }

    @Override
    public void request(Context context, Long topicId) {
        // The id is unboxed to long, and a null id is skipped without any error.
        if (topicId!=null) service.request(context, topicId.longValue());
    }
}
