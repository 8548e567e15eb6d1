/*
 * Removes an article from the user's collection by sending a request through the
 * UserArticleService.CancleCollect service that initService creates. The constructors differ only
 * in the loading indicator: none, a default one for a context, or one the caller supplies. The
 * three-argument request stores the response handle before the request goes out, and a null id
 * sends nothing.
 */
package com.zenderex.carbarn.ui.main.content.article.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.service.UserArticleService;

public class CancelCollectArticlePostBehavior extends PostServiceBehavior<UserArticleService.CancleCollect> implements CancleCollectContentBehavior {

    /**
     * The cast selects the LoadingProcesser constructor, since a bare null would match both
     * one-argument constructors.
     */
    public CancelCollectArticlePostBehavior() {
        this((LoadingProcesser) null);
    }

    public CancelCollectArticlePostBehavior(Context context) {
        this(new DefaultLoadingProcesser(context));
    }

    public CancelCollectArticlePostBehavior(LoadingProcesser loadingProcesser) {
        super(loadingProcesser);
    }

    @Override
    protected UserArticleService.CancleCollect initService(StubRenderBehavior stubRenderBehavior) {
        return new UserArticleService.CancleCollect(stubRenderBehavior);
    }

    @Override
    public void request(Context context, Long goodId, StubRenderBehavior.ResponseHandle responseHandle) {
        // The handle is stored before the request so it is in place when the response comes back.
        setResponseHandle(responseHandle);
        request(context, goodId);
    }

    @Override
    public void request(Context context, Long articleId) {
        // The id is unboxed to long for the service, and a null id is skipped without any error.
        if (articleId!=null) service.request(context, articleId.longValue());
    }
}
