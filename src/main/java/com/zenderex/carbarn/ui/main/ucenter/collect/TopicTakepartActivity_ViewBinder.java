/*
 * Builds a TopicTakepartActivity_ViewBinding for the target, binding its views and returning the
 * Unbinder that clears them later.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicTakepartActivity_ViewBinder implements ViewBinder<TopicTakepartActivity> {
  @Override public Unbinder bind(Finder finder, TopicTakepartActivity target, Object source) {
    return new TopicTakepartActivity_ViewBinding<>(target, finder, source);
  }
}
