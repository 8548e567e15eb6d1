/*
 * Factory that ButterKnife calls to bind a VehicleNewOrdersActivity; the
 * VehicleNewOrdersActivity_ViewBinding it returns also serves as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleNewOrdersActivity_ViewBinder implements ViewBinder<VehicleNewOrdersActivity> {
  @Override public Unbinder bind(Finder finder, VehicleNewOrdersActivity target, Object source) {
    return new VehicleNewOrdersActivity_ViewBinding<>(target, finder, source);
  }
}
