/*
 * Sends an SMS code through PublicService.PubSendSmsCode, which initService builds from the
 * supplied StubRenderBehavior; both request overloads register the response handle and then send
 * the phone number with an optional type.
 */
package com.zenderex.carbarn.ui.pubs.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.PublicService;

public class PubSendSmsBehavior extends PostServiceBehavior<PublicService.PubSendSmsCode> {
    public PubSendSmsBehavior() {
    }

    public PubSendSmsBehavior(Context context) {
        super(context);
    }

    @Override
    protected PublicService.PubSendSmsCode initService(StubRenderBehavior behavior) {
        return new PublicService.PubSendSmsCode(behavior);
    }

    /**
     * Shorthand for the four-argument overload, passing a null type.
     */
    public void request(Context context, String phone, StubRenderBehavior.ResponseHandle responseHandle){
        setResponseHandle(responseHandle);
        service.request(context, phone,null);

    }

    /**
     * The type is handed to the service unchanged.
     */
    public void request(Context context, String phone, String type, StubRenderBehavior.ResponseHandle responseHandle){
        setResponseHandle(responseHandle);
        service.request(context, phone,type);

    }
}
