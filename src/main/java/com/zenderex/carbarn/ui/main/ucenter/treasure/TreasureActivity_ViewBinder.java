/*
 * Butter Knife binder that wraps a TreasureActivity in a new TreasureActivity_ViewBinding and
 * returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.treasure;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TreasureActivity_ViewBinder implements ViewBinder<TreasureActivity> {
  @Override
  public Unbinder bind(Finder finder, TreasureActivity target, Object source) {
    return new TreasureActivity_ViewBinding<>(target, finder, source);
  }
}
