/*
 * Binds a VehicleSeriesActivity by creating a VehicleSeriesActivity_ViewBinding, which assigns its
 * views and is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleSeriesActivity_ViewBinder implements ViewBinder<VehicleSeriesActivity> {
  @Override public Unbinder bind(Finder finder, VehicleSeriesActivity target, Object source) {
    return new VehicleSeriesActivity_ViewBinding<>(target, finder, source);
  }
}
