/*
 * Adds an article to the user's collection by sending a request through the
 * UserArticleService.Collect service that initService creates. The constructors differ only in the
 * loading indicator: none, a default one for a context, or one the caller supplies. The
 * three-argument request stores the response handle first and then delegates, and a null id sends
 * nothing.
 */
package com.zenderex.carbarn.ui.main.content.article.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.service.UserArticleService;

public class CollectArticlePostBehavior extends PostServiceBehavior<UserArticleService.Collect> implements CollectContentBehavior {

    /**
     * The cast selects the LoadingProcesser constructor, since a bare null would match both
     * one-argument constructors.
     */
    public CollectArticlePostBehavior() {
        this((LoadingProcesser) null);
    }

    public CollectArticlePostBehavior(Context context) {
        this(new DefaultLoadingProcesser(context));
    }

    public CollectArticlePostBehavior(LoadingProcesser loadingProcesser) {
        super(loadingProcesser);
    }

    @Override
    protected UserArticleService.Collect initService(StubRenderBehavior stubRenderBehavior) {
        return new UserArticleService.Collect(stubRenderBehavior);
    }

    @Override
    public void request(Context context, Long articleId, StubRenderBehavior.ResponseHandle responseHandle) {
        // The handle is stored before the request so it is in place for the response.
        setResponseHandle(responseHandle);
        request(context, articleId);
    }

    @Override
    public void request(Context context, Long articleId) {
        // The id is unboxed to long, and a null id is skipped without any error.
        if (articleId!=null) service.request(context, articleId.longValue());
    }
}
