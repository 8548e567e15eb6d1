/*
 * ButterKnife entry that builds a StartActivity_ViewBinding for the target from the given finder
 * and source and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.pubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StartActivity_ViewBinder implements ViewBinder<StartActivity> {
  @Override public Unbinder bind(Finder finder, StartActivity target, Object source) {
    return new StartActivity_ViewBinding<>(target, finder, source);
  }
}
