/*
 * Butter Knife binder that wraps a TreasureWillingAcivity in a new
 * TreasureWillingAcivity_ViewBinding and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.treasure;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TreasureWillingAcivity_ViewBinder implements ViewBinder<TreasureWillingAcivity> {
  @Override
  public Unbinder bind(Finder finder, TreasureWillingAcivity target, Object source) {
    return new TreasureWillingAcivity_ViewBinding<>(target, finder, source);
  }
}
