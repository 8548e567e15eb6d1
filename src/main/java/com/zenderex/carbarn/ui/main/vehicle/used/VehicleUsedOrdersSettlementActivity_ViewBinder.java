/*
 * Serves as the ViewBinder for the settlement activity, binding through a new view binding object
 * that is returned to be unbound later.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleUsedOrdersSettlementActivity_ViewBinder

    implements ViewBinder<VehicleUsedOrdersSettlementActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleUsedOrdersSettlementActivity target,
      Object source) {

        return new VehicleUsedOrdersSettlementActivity_ViewBinding<>(target,
      finder, source);
    }
}
