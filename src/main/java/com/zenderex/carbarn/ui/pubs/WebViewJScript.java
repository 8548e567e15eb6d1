/*
 * Acts as a JavaScript bridge. When a page calls finish(), which is marked @JavascriptInterface,
 * it notifies the optional listener with the stored context and then finishes that context. A
 * context that is not an Activity makes the call do nothing, not even the listener call.
 */
package com.zenderex.carbarn.ui.pubs;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class WebViewJScript {

    public interface OnCallBackListener {
        void finish(Context mContext);
    }

    OnCallBackListener onCallBackListener;

    Context mContxt;

    public WebViewJScript(Context context) {
        this.mContxt = context;
    }

    @JavascriptInterface
    public void finish() {
        if (mContxt instanceof Activity && mContxt != null) {
            if (onCallBackListener != null) {
                onCallBackListener.finish(mContxt);
            }
            ((Activity) mContxt).finish();
        }
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }
}
