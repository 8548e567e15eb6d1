// Stand-in for the QQ SDK's Tencent entry point (com.tencent.tauth, not served by any registry).
// The QQ SDK is not bundled, so a share never reaches QQ: the listener is told onError on the main
// thread, never onComplete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ is not available (QQ SDK not bundled)", null));
            }
        });
    }
}
