package com.zenderex.carbarn.prolate.net;

import android.content.Context;

import com.ralletor.frame.recyle.Trash;
import com.zenderex.carbarn.prolate.helper.Result;

/**
 * Renders into a view that has an empty state (EmptyDataBehaviorView): a success that renderView
 * finds empty, or an error nobody handles, shows the empty state; the listener drives the loading
 * view itself.
 */
public abstract class DataRenderBehavior extends StubRenderBehavior {
    private DataBehaviorListener listener;

    public DataRenderBehavior(DataBehaviorListener listener) {
        this.listener = listener;
    }

    /**
     * @return true when the error has been handled and the empty state should not show
     */
    protected boolean onError(Result result, String message) {
        return listener.onError(result, message);
    }

    @Override
    public void onRequest(Context context) {
        listener.onRequest();
    }

    @Override
    public void onResponse(Context context, Result result) {
        if (result.isSuccess()) {
            if (renderView(context, result)) listener.onVoidResult(ResponseType.SUCCESS_BIND);
            else listener.onRender(result);
        } else if (!onError(result, result.getMessage())) {
            listener.onVoidResult(ResponseType.FAILED_ERROR);
        }
    }

    /** The listener answers true when a failed request should show the empty state. */
    @Override
    public void onFailure(Context context) {
        if (listener.onFailure()) listener.onVoidResult(ResponseType.FAILED_ERROR);
        else super.onFailure(context);
    }

    @Override
    public void onTimeOut(Context context) {
        listener.onTimeOut();
    }

    @Override
    public void onFinish(Context context) {
        listener.onFinish();
    }

    @Override
    public void recycle() {
        if (listener != null) listener.recycle();
        listener = null;
        super.recycle();
    }

    public enum ResponseType {
        /** a success without data */
        SUCCESS_BIND,
        /** a failure that nobody handled */
        FAILED_ERROR
    }

    public interface DataBehaviorListener extends Trash {
        void onRequest();

        void onVoidResult(ResponseType type);

        void onRender(Result result);

        void onTimeOut();

        boolean onFailure();

        boolean onError(Result result, String error);

        void onFinish();
    }
}
