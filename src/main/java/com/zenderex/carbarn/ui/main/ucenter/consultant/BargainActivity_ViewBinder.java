/*
 * Lets the binding library create a BargainActivity_ViewBinding for an activity and a view source,
 * returned as the Unbinder that later clears its fields.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BargainActivity_ViewBinder implements ViewBinder<BargainActivity> {
  @Override
  public Unbinder bind(Finder finder, BargainActivity target, Object source) {
    return new BargainActivity_ViewBinding<>(target, finder, source);
  }
}
