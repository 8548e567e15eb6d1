/*
 * Creates a GarageFragment_ViewBinding, which looks up the fragment's views in source right away
 * and is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.garage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GarageFragment_ViewBinder implements ViewBinder<GarageFragment> {
  @Override public Unbinder bind(Finder finder, GarageFragment target, Object source) {
    return new GarageFragment_ViewBinding<>(target, finder, source);
  }
}
