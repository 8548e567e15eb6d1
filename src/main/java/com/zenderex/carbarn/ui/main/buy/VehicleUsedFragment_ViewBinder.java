/*
 * Butter Knife's binder hook for VehicleUsedFragment: bind passes target, finder and source to a
 * new VehicleUsedFragment_ViewBinding and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class VehicleUsedFragment_ViewBinder implements ViewBinder<VehicleUsedFragment> {
  @Override public Unbinder bind(Finder finder, VehicleUsedFragment target, Object source) {
    return new VehicleUsedFragment_ViewBinding<>(target, finder, source);
  }
}
