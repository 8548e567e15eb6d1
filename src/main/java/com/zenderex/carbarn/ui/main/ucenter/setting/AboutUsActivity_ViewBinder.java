/*
 * Lets ButterKnife bind an AboutUsActivity: each bind call builds a new binding that fills the
 * views and is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutUsActivity target, Object source) {
    return new AboutUsActivity_ViewBinding<>(target, finder, source);
  }
}
