/*
 * ButterKnife uses this to bind a TopicItemFragment. It returns a new
 * TopicItemFragment_ViewBinding, which fills the image and text fields and later clears them.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicItemFragment_ViewBinder implements ViewBinder<TopicItemFragment> {
  @Override public Unbinder bind(Finder finder, TopicItemFragment target, Object source) {
    return new TopicItemFragment_ViewBinding<>(target, finder, source);
  }
}
