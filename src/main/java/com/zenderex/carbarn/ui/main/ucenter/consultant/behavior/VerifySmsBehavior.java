/*
 * Wraps the consultant SMS code check: initService creates a UserConsultantService.VerifySmscode
 * tied to the response renderer, and request sets the caller's handle before sending the code and
 * the target mobile.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserConsultantService;

public class VerifySmsBehavior extends PostServiceBehavior<UserConsultantService.VerifySmscode> {

    public VerifySmsBehavior() {
        super();
    }

    public VerifySmsBehavior(Context context) {
        super(context);
    }

    @Override
    protected UserConsultantService.VerifySmscode initService(StubRenderBehavior responseHandle) {
        return new UserConsultantService.VerifySmscode(responseHandle);
    }

    /**
     * Sets the handle first, then forwards the code and mobile unchanged; nothing is validated
     * locally.
     */
    public void request(Context context, String smsCode, String destinationMobile, StubRenderBehavior.ResponseHandle handle) {
        setResponseHandle(handle);
        service.request(context, smsCode, destinationMobile);

    }
}
