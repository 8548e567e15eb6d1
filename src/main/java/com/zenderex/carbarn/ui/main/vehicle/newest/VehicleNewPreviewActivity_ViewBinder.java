/*
 * Gives the binder entry point for VehicleNewPreviewActivity; all lookups happen in the
 * VehicleNewPreviewActivity_ViewBinding constructor.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleNewPreviewActivity_ViewBinder implements ViewBinder<VehicleNewPreviewActivity> {
  @Override public Unbinder bind(Finder finder, VehicleNewPreviewActivity target, Object source) {
    return new VehicleNewPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
