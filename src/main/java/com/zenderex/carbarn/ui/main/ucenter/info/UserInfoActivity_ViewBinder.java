/*
 * Lets ButterKnife bind UserInfoActivity's views by returning a UserInfoActivity_ViewBinding for
 * the given target, finder and source.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoActivity_ViewBinder implements ViewBinder<UserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, UserInfoActivity target, Object source) {
    return new UserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
