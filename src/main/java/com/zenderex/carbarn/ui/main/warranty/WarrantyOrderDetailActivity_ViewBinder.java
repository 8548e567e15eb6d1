/*
 * Creates the view binding for WarrantyOrderDetailActivity: bind passes the finder, target and
 * source to a new WarrantyOrderDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.warranty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WarrantyOrderDetailActivity_ViewBinder implements ViewBinder<WarrantyOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, WarrantyOrderDetailActivity target, Object source) {
    return new WarrantyOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
