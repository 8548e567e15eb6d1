/*
 * Wraps the personal identity verified query service in a PostServiceBehavior. initService builds
 * a ContractService.PersonalIdentityVerifiedQuery around the behavior it is given. request stores
 * the caller's response handle and then starts the request.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.ContractService;

public class IdentityVerifiedQueryBehavior extends PostServiceBehavior<ContractService.PersonalIdentityVerifiedQuery> {




    public IdentityVerifiedQueryBehavior() {
        super();
    }

    @Override
    protected ContractService.PersonalIdentityVerifiedQuery initService(StubRenderBehavior behavior) {
        return new ContractService.PersonalIdentityVerifiedQuery(behavior);
    }

    /**
     * The handle is set before request(context) so the reply from that request is delivered to it.
     */
    public void request(Context context, StubRenderBehavior.ResponseHandle responseHandle) {
        setResponseHandle(responseHandle);
        request(context);
    }

}
