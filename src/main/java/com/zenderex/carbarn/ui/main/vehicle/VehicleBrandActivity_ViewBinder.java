/*
 * Gives ButterKnife a binder whose bind call creates a VehicleBrandActivity_ViewBinding, which
 * both looks up the views and serves as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleBrandActivity_ViewBinder implements ViewBinder<VehicleBrandActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleBrandActivity target, Object source) {
    return new VehicleBrandActivity_ViewBinding<>(target, finder, source);
  }
}
