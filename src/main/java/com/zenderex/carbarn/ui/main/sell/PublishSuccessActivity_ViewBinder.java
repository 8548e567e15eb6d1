/*
 * Factory that ButterKnife calls to bind a PublishSuccessActivity, returning a new
 * PublishSuccessActivity_ViewBinding for each target and source.
 */
package com.zenderex.carbarn.ui.main.sell;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishSuccessActivity_ViewBinder implements ViewBinder<PublishSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishSuccessActivity target, Object source) {
    return new PublishSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
