/*
 * Binds the order activity for ButterKnife: each bind call passes finder, target and source to a
 * new VehicleUsedOrdersActivity_ViewBinding and returns it.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleUsedOrdersActivity_ViewBinder implements ViewBinder<VehicleUsedOrdersActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleUsedOrdersActivity target, Object source) {
    return new VehicleUsedOrdersActivity_ViewBinding(target, finder, source);
  }
}
