/*
 * Wraps the consultant create-order call: initService builds a UserConsultantService.CreateOrder
 * bound to the behavior's response renderer, and request stores the caller's handle before passing
 * the order fields on to that service.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant.behavior;

import android.content.Context;

import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserConsultantService;

public class CreateOrderBehavior extends PostServiceBehavior<UserConsultantService.CreateOrder> {

    public CreateOrderBehavior() {
        super();
    }

    public CreateOrderBehavior(Context context) {
        super(context);
    }

    @Override
    protected UserConsultantService.CreateOrder initService(StubRenderBehavior responseHandle) {
        return new UserConsultantService.CreateOrder(responseHandle);
    }

    /**
     * Registers the caller's handle first, then forwards every argument, including toAdress and
     * the pickup type, to the service unchanged; no field is checked here.
     */
    public void request(Context context, String smsCode, long goodsId, String buyerName, String buyerMobile,
                        PickupType takeType, String toAdress, double salePrice,
                        StubRenderBehavior.ResponseHandle handle) {
        setResponseHandle(handle);
        service.request(context, smsCode, goodsId, buyerName, buyerMobile,
                takeType, toAdress, salePrice);
    }
}
