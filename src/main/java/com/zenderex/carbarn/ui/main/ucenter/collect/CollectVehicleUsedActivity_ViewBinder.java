/*
 * Builds a CollectVehicleUsedActivity_ViewBinding for the target, which binds its views and is
 * returned as the Unbinder that clears them later.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectVehicleUsedActivity_ViewBinder implements ViewBinder<CollectVehicleUsedActivity> {
  @Override public Unbinder bind(Finder finder, CollectVehicleUsedActivity target, Object source) {
    return new CollectVehicleUsedActivity_ViewBinding<>(target, finder, source);
  }
}
