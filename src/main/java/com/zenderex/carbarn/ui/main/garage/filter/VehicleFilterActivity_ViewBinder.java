/*
 * Passes VehicleFilterActivity, the finder and the source view to
 * VehicleFilterActivity_ViewBinding, which binds the views and returns as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleFilterActivity_ViewBinder implements ViewBinder<VehicleFilterActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleFilterActivity target, Object source) {
    return new VehicleFilterActivity_ViewBinding<>(target, finder, source);
  }
}
