/*
 * Pays a new-vehicle order by forwarding the order number and pay type straight to
 * VehicleNewOrderService.ToPay, without extra checks.
 */
package com.zenderex.carbarn.ui.pubs.behavior;

import android.content.Context;

import com.zenderex.carbarn.bean.enums.PayType;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.service.VehicleNewOrderService;

public class VehicleNewOrderBehavior implements IVehicleOrderService {

    /**
     * Created once in the constructor and reused for every toPay call.
     */
    VehicleNewOrderService.ToPay service;

    public VehicleNewOrderBehavior(StubRenderBehavior behavior) {
        service = new VehicleNewOrderService.ToPay(behavior);
    }

    @Override
    public void toPay(Context context, String orderNo, PayType payType) {
        service.request(context, orderNo, payType);
    }
}
