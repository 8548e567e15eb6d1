/*
 * Lets ButterKnife bind DefaultCoverActivity by creating a DefaultCoverActivity_ViewBinding for
 * the target and view source, returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DefaultCoverActivity_ViewBinder implements ViewBinder<DefaultCoverActivity> {
  @Override
  public Unbinder bind(Finder finder, DefaultCoverActivity target, Object source) {
    return new DefaultCoverActivity_ViewBinding<>(target, finder, source);
  }
}
