/*
 * Creates a VehicleUsedPublishActivity_ViewBinding for the target and source and returns it as the
 * Unbinder.
 */
package com.zenderex.carbarn.ui.main.sell;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleUsedPublishActivity_ViewBinder implements ViewBinder<VehicleUsedPublishActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleUsedPublishActivity target, Object source) {
    return new VehicleUsedPublishActivity_ViewBinding<>(target, finder, source);
  }
}
