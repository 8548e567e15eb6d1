/*
 * Binds LoginActivity's views for ButterKnife by creating a LoginActivity_ViewBinding from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
