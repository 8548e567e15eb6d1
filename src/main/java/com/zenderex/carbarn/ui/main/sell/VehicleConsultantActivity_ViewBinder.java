/*
 * Factory that ButterKnife calls to bind a VehicleConsultantActivity, returning a new
 * VehicleConsultantActivity_ViewBinding for the given target and source.
 */
package com.zenderex.carbarn.ui.main.sell;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleConsultantActivity_ViewBinder implements ViewBinder<VehicleConsultantActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleConsultantActivity target, Object source) {
    return new VehicleConsultantActivity_ViewBinding<>(target, finder, source);
  }
}
