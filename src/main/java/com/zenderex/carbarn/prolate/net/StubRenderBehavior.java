package com.zenderex.carbarn.prolate.net;

import android.content.Context;

import com.ralletor.frame.net.RenderBehavior;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;

/**
 * Shows a request on the screen: the optional LoadingProcesser runs from onRequest to onFinish,
 * and every answer, success or failure, goes to renderView.
 */
public abstract class StubRenderBehavior implements RenderBehavior<Result> {
    private LoadingProcesser loadingProcesser;

    public StubRenderBehavior() {
    }

    public StubRenderBehavior(LoadingProcesser loadingProcesser) {
        this.loadingProcesser = loadingProcesser;
    }

    /**
     * @return true when there is nothing to show (used by DataRenderBehavior)
     */
    public abstract boolean renderView(Context context, Result result);

    @Override
    public void onRequest(Context context) {
        if (loadingProcesser != null) loadingProcesser.onStart();
    }

    @Override
    public void onResponse(Context context, Result result) {
        renderView(context, result);
    }

    @Override
    public void onFailure(Context context) {
        ViewUtils.toastMessage(context, "网络请求失败");
    }

    @Override
    public void onTimeOut(Context context) {
        ViewUtils.toastMessage(context, "网络连接超时");
    }

    @Override
    public void onFinish(Context context) {
        if (loadingProcesser != null) loadingProcesser.onFinish();
    }

    @Override
    public void recycle() {
        if (loadingProcesser != null) loadingProcesser.recycle();
        loadingProcesser = null;
    }

    /** Hands a result on to a caller. */
    public interface ResponseHandle {
        void onResponse(Result result);
    }
}
