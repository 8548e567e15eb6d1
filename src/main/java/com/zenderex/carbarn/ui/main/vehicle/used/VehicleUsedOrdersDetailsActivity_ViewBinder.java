/*
 * Binds the order-details activity: bind wraps the target, finder and source in a new
 * VehicleUsedOrdersDetailsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleUsedOrdersDetailsActivity_ViewBinder implements ViewBinder<VehicleUsedOrdersDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleUsedOrdersDetailsActivity target, Object source) {
    return new VehicleUsedOrdersDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
