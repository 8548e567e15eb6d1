/*
 * Wraps the personal identity verified service in a PostServiceBehavior, which can be built from a
 * Context or a LoadingProcesser. initService creates a ContractService.PersonalIdentityVerified
 * around the behavior it is given. request stores the response handle and then passes the name and
 * ID card number to that service.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.service.ContractService;

public class PersonalIdentityVerifiedBehavior extends PostServiceBehavior<ContractService.PersonalIdentityVerified> {




    public PersonalIdentityVerifiedBehavior(Context context) {
        super(context);
    }

    public PersonalIdentityVerifiedBehavior(LoadingProcesser loadingProcesser) {
        super(loadingProcesser);
    }

    @Override
    protected ContractService.PersonalIdentityVerified initService(StubRenderBehavior behavior) {
        return new ContractService.PersonalIdentityVerified(behavior);
    }

    /**
     * username and idCard go to the service unchanged, so the caller does any trimming or checking
     * first; PersonalVerifiedActivity upper-cases the ID before calling.
     */
    public void request(Context context, String username, String idCard, StubRenderBehavior.ResponseHandle responseHandle) {
        setResponseHandle(responseHandle);
        service.request(context, username, idCard);
    }

}
