/*
 * Builds the activity's view binding by passing target and source to a new
 * SelectDealerActivity_ViewBinding, which also serves as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.warranty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectDealerActivity_ViewBinder implements ViewBinder<SelectDealerActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectDealerActivity target, Object source) {
    return new SelectDealerActivity_ViewBinding<>(target, finder, source);
  }
}
