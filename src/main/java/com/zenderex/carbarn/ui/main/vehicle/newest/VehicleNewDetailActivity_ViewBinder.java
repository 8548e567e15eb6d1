/*
 * Implements ViewBinder for VehicleNewDetailActivity: bind returns a new
 * VehicleNewDetailActivity_ViewBinding, whose constructor performs every lookup and which serves
 * as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleNewDetailActivity_ViewBinder implements ViewBinder<VehicleNewDetailActivity> {
  @Override public Unbinder bind(Finder finder, VehicleNewDetailActivity target, Object source) {
    return new VehicleNewDetailActivity_ViewBinding<>(target, finder, source);
  }
}
