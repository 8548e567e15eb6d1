/*
 * Creates the view binding for a GuidanceOrdersDetailsActivity and returns it as the Unbinder that
 * later clears those bindings.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidanceOrdersDetailsActivity_ViewBinder implements ViewBinder<GuidanceOrdersDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, GuidanceOrdersDetailsActivity target, Object source) {
    return new GuidanceOrdersDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
