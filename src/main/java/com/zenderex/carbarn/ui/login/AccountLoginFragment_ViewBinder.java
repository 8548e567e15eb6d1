/*
 * Binds AccountLoginFragment's views for ButterKnife by creating an
 * AccountLoginFragment_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder.
 */
package com.zenderex.carbarn.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountLoginFragment_ViewBinder implements ViewBinder<AccountLoginFragment> {
  @Override public Unbinder bind(Finder finder, AccountLoginFragment target, Object source) {
    return new AccountLoginFragment_ViewBinding<>(target, finder, source);
  }
}
