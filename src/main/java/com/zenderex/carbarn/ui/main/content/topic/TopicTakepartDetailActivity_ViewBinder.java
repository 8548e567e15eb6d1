/*
 * ButterKnife uses this to bind a TopicTakepartDetailActivity. It returns a
 * TopicTakepartDetailActivity_ViewBinding, which sets the activity's three view fields and can
 * clear them later.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicTakepartDetailActivity_ViewBinder implements ViewBinder<TopicTakepartDetailActivity> {
  @Override public Unbinder bind(Finder finder, TopicTakepartDetailActivity target, Object source) {
    return new TopicTakepartDetailActivity_ViewBinding<>(target, finder, source);
  }
}
