/*
 * Pays a used-vehicle order by forwarding the order number and pay type straight to
 * VehicleUsedOrderService.ToPay, without extra checks.
 */
package com.zenderex.carbarn.ui.pubs.behavior;

import android.content.Context;

import com.zenderex.carbarn.bean.enums.PayType;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.service.VehicleUsedOrderService;

public class VehicleUsedOrderBehavior implements IVehicleOrderService {

    /**
     * Created once in the constructor and reused for every toPay call.
     */
    VehicleUsedOrderService.ToPay service;

    public VehicleUsedOrderBehavior(StubRenderBehavior behavior) {
        service = new VehicleUsedOrderService.ToPay(behavior);
    }

    @Override
    public void toPay(Context context, String orderNo, PayType payType) {
        service.request(context, orderNo, payType);
    }
}
