/*
 * Sends a create-warranty-order request through WarrantyService.CreateOrder, building that service
 * from the base class's render behaviour and forwarding the caller's response handle.
 */
package com.zenderex.carbarn.ui.main.warranty.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.WarrantyService;

public class CreateWarrantyOrderBehavior extends PostServiceBehavior<WarrantyService.CreateOrder> {
    public CreateWarrantyOrderBehavior(){}
    public CreateWarrantyOrderBehavior(Context context) {
        super(context);
    }

    @Override
    protected WarrantyService.CreateOrder initService(StubRenderBehavior behavior) {
        return new WarrantyService.CreateOrder(behavior);
    }

    public void request(Context context, long vehicleId, String goodsNo, String buyerName, String buyerMobile, long dealerId, String smsCode, StubRenderBehavior.ResponseHandle handle){
        // The handle is set first so that it is in place before the request goes out.
        setResponseHandle(handle);
        service.request(context,vehicleId,goodsNo,buyerName,buyerMobile,dealerId,smsCode);
    }
}
