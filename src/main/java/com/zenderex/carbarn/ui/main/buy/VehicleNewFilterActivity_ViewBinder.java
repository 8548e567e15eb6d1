/*
 * ButterKnife factory for VehicleNewFilterActivity: each bind call returns a new binding that
 * fills the activity's five view fields.
 */
package com.zenderex.carbarn.ui.main.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleNewFilterActivity_ViewBinder implements ViewBinder<VehicleNewFilterActivity> {
  @Override
  public Unbinder bind(Finder finder, VehicleNewFilterActivity target, Object source) {
    return new VehicleNewFilterActivity_ViewBinding<>(target, finder, source);
  }
}
