/*
 * Hands ButterKnife a binder for VehicleBrandAdapter targets; each bind call builds a new
 * VehicleBrandAdapter_ViewBinding, which performs the lookups and is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleBrandActivity$VehicleBrandAdapter_ViewBinder implements ViewBinder<VehicleBrandActivity.VehicleBrandAdapter> {
  @Override
  public Unbinder bind(Finder finder, VehicleBrandActivity.VehicleBrandAdapter target, Object source) {
    return new VehicleBrandActivity$VehicleBrandAdapter_ViewBinding<>(target, finder, source);
  }
}
