/*
 * Lets ButterKnife bind an EnterpriseVerifiedActivity by returning a new
 * EnterpriseVerifiedActivity_ViewBinding for the target and source, which also undoes the binding.
 */
package com.zenderex.carbarn.ui.main.contract;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseVerifiedActivity_ViewBinder implements ViewBinder<EnterpriseVerifiedActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseVerifiedActivity target, Object source) {
    return new EnterpriseVerifiedActivity_ViewBinding<>(target, finder, source);
  }
}
