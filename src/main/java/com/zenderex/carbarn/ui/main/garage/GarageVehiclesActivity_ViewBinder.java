/*
 * Gives GarageVehiclesActivity a binding that finds its views in the given source and can clear
 * them later.
 */
package com.zenderex.carbarn.ui.main.garage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GarageVehiclesActivity_ViewBinder
    implements ViewBinder<GarageVehiclesActivity> {
  @Override public Unbinder bind(Finder finder, GarageVehiclesActivity target, Object source) {
    return new GarageVehiclesActivity_ViewBinding<>(target, finder, source);
  }
}
