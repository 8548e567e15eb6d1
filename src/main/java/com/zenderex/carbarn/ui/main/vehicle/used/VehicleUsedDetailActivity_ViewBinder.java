/*
 * Gives ButterKnife the binder for VehicleUsedDetailActivity: bind builds a
 * VehicleUsedDetailActivity_ViewBinding from the target, finder and source.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleUsedDetailActivity_ViewBinder implements ViewBinder<VehicleUsedDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleUsedDetailActivity target, Object source) {
    return new VehicleUsedDetailActivity_ViewBinding<>(target, finder, source);
  }
}
