// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, not served by any registry).
// The WeChat SDK is not bundled, so the API it hands out answers as when WeChat is not installed:
// support level 0, registration and every request refused, and no callback or broadcast ever.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
