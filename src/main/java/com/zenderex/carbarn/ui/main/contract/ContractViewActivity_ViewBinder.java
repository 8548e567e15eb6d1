/*
 * Binds a ContractViewActivity by handing the finder and the view source to a new
 * ContractViewActivity_ViewBinding and returning it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.contract;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractViewActivity_ViewBinder implements ViewBinder<ContractViewActivity> {
  @Override
  public Unbinder bind(Finder finder, ContractViewActivity target, Object source) {
    return new ContractViewActivity_ViewBinding<>(target, finder, source);
  }
}
