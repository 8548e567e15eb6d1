/*
 * Runs a single request whose response goes to callbacks, with no list or empty-view handling. The
 * constructor wraps the optional loading processer in a StubRenderBehavior and gives it to the
 * subclass's initService. Each response goes first to the onResponse hook and then to the
 * ResponseHandle, if one is set. recycle() releases the handle and the service.
 */
package com.zenderex.carbarn.prolate.net.behavior;

import android.content.Context;

import com.ralletor.frame.recyle.Trash;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;

public abstract class PostServiceBehavior<T extends BaseApiService> implements Trash {
    protected T service;
    private StubRenderBehavior.ResponseHandle mResponseHandle;

    public PostServiceBehavior() {
        // No loading processer is given to the render behavior in this case.
        this((LoadingProcesser) null);
    }

    public PostServiceBehavior(Context context) {
        // Uses a DefaultLoadingProcesser built on the given context.
        this(new DefaultLoadingProcesser(context));
    }

    public PostServiceBehavior(LoadingProcesser loadingProcesser) {
        StubRenderBehavior stubRenderBehavior = new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                PostServiceBehavior.this.onResponse(context, result);
                if (PostServiceBehavior.this.mResponseHandle != null) {
                    PostServiceBehavior.this.mResponseHandle.onResponse(result);
                }
                // Always returns false, whatever the result.
                return false;
            }
        };
        service = initService(stubRenderBehavior);
    }

    protected abstract T initService(StubRenderBehavior baseRenderBehavior);

    public void onResponse(Context context, Result result) {

    }

    public void request(Context context) {
        service.request(context);
    }

    public void setResponseHandle(StubRenderBehavior.ResponseHandle increaseNumResponseHandle) {
        mResponseHandle = increaseNumResponseHandle;
    }

    @Override
    public void recycle() {
        // The handle is recycled and released only if it implements Trash; otherwise the reference
        // is kept.
        if (mResponseHandle != null && mResponseHandle instanceof Trash) {
            ((Trash) mResponseHandle).recycle();
            mResponseHandle = null;
        }
        if (service != null) {
            service.recycle();
            service = null;
        }
    }
}
