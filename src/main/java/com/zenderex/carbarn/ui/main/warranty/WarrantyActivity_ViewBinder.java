/*
 * Creates a WarrantyActivity_ViewBinding for the target and source and returns it as the Unbinder
 * that later releases the views.
 */
package com.zenderex.carbarn.ui.main.warranty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WarrantyActivity_ViewBinder implements ViewBinder<WarrantyActivity> {
  @Override
  public Unbinder bind(Finder finder, WarrantyActivity target, Object source) {
    return new WarrantyActivity_ViewBinding<>(target, finder, source);
  }
}
