/*
 * Gives the binder entry point for VehicleNewPreviewDetailsActivity; the
 * VehicleNewPreviewDetailsActivity_ViewBinding constructor does every view lookup.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleNewPreviewDetailsActivity_ViewBinder implements ViewBinder<VehicleNewPreviewDetailsActivity> {
  @Override public Unbinder bind(Finder finder, VehicleNewPreviewDetailsActivity target, Object source) {
    return new VehicleNewPreviewDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
