/*
 * Lets ButterKnife bind a VehicleNewFragment by handing target, finder and source to
 * VehicleNewFragment_ViewBinding.
 */
package com.zenderex.carbarn.ui.main.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehicleNewFragment_ViewBinder implements ViewBinder<VehicleNewFragment> {
  @Override
  public Unbinder bind(Finder finder, VehicleNewFragment target, Object source) {
    return new VehicleNewFragment_ViewBinding<>(target, finder, source);
  }
}
