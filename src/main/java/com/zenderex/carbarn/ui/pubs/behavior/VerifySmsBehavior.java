/*
 * Checks an SMS code against a phone number through PublicService.VerifySmscode, which initService
 * builds around the supplied StubRenderBehavior.
 */
package com.zenderex.carbarn.ui.pubs.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.PublicService;

public class VerifySmsBehavior extends PostServiceBehavior<PublicService.VerifySmscode> {
    public VerifySmsBehavior() {
    }

    public VerifySmsBehavior(Context context) {
        super(context);
    }

    @Override
    protected PublicService.VerifySmscode initService(StubRenderBehavior behavior) {
        return new PublicService.VerifySmscode(behavior);
    }

    /**
     * Stores the response handle before sending phoneno and smsCode, so whatever result the
     * service reports is delivered to that handle.
     */
    public void request(Context context, String phoneno, String smsCode, StubRenderBehavior.ResponseHandle responseHandle){
        setResponseHandle(responseHandle);
        service.request(context, phoneno, smsCode);

    }
}
