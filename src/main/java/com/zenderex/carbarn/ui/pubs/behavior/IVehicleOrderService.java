/*
 * Lets callers start paying an order by number and pay type.
 */
package com.zenderex.carbarn.ui.pubs.behavior;

import android.content.Context;

import com.zenderex.carbarn.bean.enums.PayType;

public interface IVehicleOrderService {
    void toPay(Context context, String orderNo, PayType payType);
}
