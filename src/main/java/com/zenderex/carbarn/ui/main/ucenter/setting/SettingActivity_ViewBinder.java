/*
 * Lets ButterKnife bind a SettingActivity: each bind call builds a new SettingActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingActivity target, Object source) {
    return new SettingActivity_ViewBinding<>(target, finder, source);
  }
}
