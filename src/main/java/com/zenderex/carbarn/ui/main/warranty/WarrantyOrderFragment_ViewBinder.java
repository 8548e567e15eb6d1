/*
 * Creates the view binding for WarrantyOrderFragment by passing the finder, target fragment and
 * source to a new WarrantyOrderFragment_ViewBinding, returned as its Unbinder.
 */
package com.zenderex.carbarn.ui.main.warranty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WarrantyOrderFragment_ViewBinder implements ViewBinder<WarrantyOrderFragment> {
  @Override public Unbinder bind(Finder finder, WarrantyOrderFragment target, Object source) {
    return new WarrantyOrderFragment_ViewBinding<>(target, finder, source);
  }
}
