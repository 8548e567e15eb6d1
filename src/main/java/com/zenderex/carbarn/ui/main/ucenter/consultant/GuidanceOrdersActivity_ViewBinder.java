/*
 * Creates the view binding for a GuidanceOrdersActivity and returns it as the Unbinder that later
 * clears those bindings.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidanceOrdersActivity_ViewBinder implements ViewBinder<GuidanceOrdersActivity> {
  @Override
  public Unbinder bind(Finder finder, GuidanceOrdersActivity target, Object source) {
    return new GuidanceOrdersActivity_ViewBinding<>(target, finder, source);
  }
}
