// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served by any registry).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Support level of the installed WeChat app; 0 when there is none. */
    int getWXAppSupportAPI();

    /** false when the request could not be handed to WeChat. */
    boolean sendReq(BaseReq req);
}
