/*
 * Creates the view binding for a GuidanceSettlementActivity and returns it as the Unbinder that
 * later clears those bindings.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidanceSettlementActivity_ViewBinder implements ViewBinder<GuidanceSettlementActivity> {
  @Override
  public Unbinder bind(Finder finder, GuidanceSettlementActivity target, Object source) {
    return new GuidanceSettlementActivity_ViewBinding<>(target, finder, source);
  }
}
