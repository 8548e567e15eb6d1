/*
 * Lets ButterKnife bind the activity's views: bind hands the target, finder and source to a new
 * PublishTopicTakepartActivity_ViewBinding, returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishTopicTakepartActivity_ViewBinder implements ViewBinder<PublishTopicTakepartActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishTopicTakepartActivity target, Object source) {
    return new PublishTopicTakepartActivity_ViewBinding<>(target, finder, source);
  }
}
