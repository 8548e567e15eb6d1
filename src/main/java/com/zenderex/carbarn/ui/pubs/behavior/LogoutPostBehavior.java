/*
 * Wraps the PublicService.Logout call as a post behavior; initService builds that service around
 * the supplied StubRenderBehavior and request sends it.
 */
package com.zenderex.carbarn.ui.pubs.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.PublicService;

public class LogoutPostBehavior extends PostServiceBehavior<PublicService.Logout> {
    public LogoutPostBehavior() {
    }

    public LogoutPostBehavior(Context context) {
        super(context);
    }

    @Override
    protected PublicService.Logout initService(StubRenderBehavior behavior) {
        return new PublicService.Logout(behavior);
    }

    public void request(Context context, StubRenderBehavior.ResponseHandle responseHandle){
        // The handle is set before the request goes out, so its response has somewhere to go.
        setResponseHandle(responseHandle);
        service.request(context);

    }

}
