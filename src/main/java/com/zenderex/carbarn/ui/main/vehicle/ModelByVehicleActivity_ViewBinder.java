/*
 * Butter Knife binder that wraps a ModelByVehicleActivity in a new
 * ModelByVehicleActivity_ViewBinding and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ModelByVehicleActivity_ViewBinder implements ViewBinder<ModelByVehicleActivity> {
  @Override
  public Unbinder bind(Finder finder, ModelByVehicleActivity target, Object source) {
    return new ModelByVehicleActivity_ViewBinding<>(target, finder, source);
  }
}
