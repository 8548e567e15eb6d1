/*
 * Binds a ContractActivity by creating a ContractActivity_ViewBinding, which looks up its four
 * views and serves as the Unbinder that clears them.
 */
package com.zenderex.carbarn.ui.main.contract;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractActivity_ViewBinder implements ViewBinder<ContractActivity> {
  @Override
  public Unbinder bind(Finder finder, ContractActivity target, Object source) {
    return new ContractActivity_ViewBinding<>(target, finder, source);
  }
}
