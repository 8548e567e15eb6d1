/*
 * Wraps a VehicleUsedFilterActivity and its view source in a new
 * VehicleUsedFilterActivity_ViewBinding, which does the lookups and serves as the returned
 * Unbinder.
 */
package com.zenderex.carbarn.ui.main.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleUsedFilterActivity_ViewBinder implements ViewBinder<VehicleUsedFilterActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleUsedFilterActivity target, Object source) {
    return new VehicleUsedFilterActivity_ViewBinding<>(target, finder, source);
  }
}
