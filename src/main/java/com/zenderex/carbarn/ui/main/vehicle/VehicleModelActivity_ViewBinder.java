/*
 * Gives ButterKnife a binder whose bind call creates a VehicleModelActivity_ViewBinding, which
 * looks up the views and acts as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleModelActivity_ViewBinder implements ViewBinder<VehicleModelActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleModelActivity target, Object source) {
    return new VehicleModelActivity_ViewBinding<>(target, finder, source);
  }
}
