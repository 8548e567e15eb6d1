/*
 * Binds VehicleNewOrdersDetailsActivity by constructing its matching ViewBinding, which performs
 * every lookup and listener setup and serves as the returned Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleNewOrdersDetailsActivity_ViewBinder implements ViewBinder<VehicleNewOrdersDetailsActivity> {
  @Override public Unbinder bind(Finder finder, VehicleNewOrdersDetailsActivity target, Object source) {
    return new VehicleNewOrdersDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
