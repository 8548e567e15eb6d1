/*
 * Lets ButterKnife bind a FeedbackActivity: each bind call builds a new binding that fills the
 * views and is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
    return new FeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
