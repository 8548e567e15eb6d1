/*
 * Lets ButterKnife bind a NoticeActivity: each bind call builds a new binding that fills the views
 * and is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeActivity_ViewBinder implements ViewBinder<NoticeActivity> {
  @Override
  public Unbinder bind(Finder finder, NoticeActivity target, Object source) {
    return new NoticeActivity_ViewBinding<>(target, finder, source);
  }
}
