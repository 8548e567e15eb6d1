/*
 * Builds a PublishTopicTakepartFragment_ViewBinding for the target, binding its views and
 * returning the Unbinder that clears them later.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishTopicTakepartFragment_ViewBinder implements ViewBinder<PublishTopicTakepartFragment> {
  @Override public Unbinder bind(Finder finder, PublishTopicTakepartFragment target, Object source) {
    return new PublishTopicTakepartFragment_ViewBinding<>(target, finder, source);
  }
}
