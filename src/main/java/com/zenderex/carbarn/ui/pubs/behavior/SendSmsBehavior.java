/*
 * Requests an SMS code through PublicService.SendSmscode, which initService creates around the
 * supplied StubRenderBehavior.
 */
package com.zenderex.carbarn.ui.pubs.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.PublicService;

public class SendSmsBehavior extends PostServiceBehavior<PublicService.SendSmscode> {
    public SendSmsBehavior() {
    }

    public SendSmsBehavior(Context context) {
        super(context);
    }

    @Override
    protected PublicService.SendSmscode initService(StubRenderBehavior behavior) {
        return new PublicService.SendSmscode(behavior);
    }

    /**
     * The caller picks a value from the service's own SendType enum; the handle is stored before
     * sending so the response can reach it.
     */
    public void request(Context context, PublicService.SendSmscode.SendType type, String phone, StubRenderBehavior.ResponseHandle responseHandle){
        setResponseHandle(responseHandle);
        service.request(context, type, phone);

    }
}
