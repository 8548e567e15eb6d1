/*
 * ButterKnife uses this to bind a TopicFragment. It creates a TopicFragment_ViewBinding, which
 * fills the fragment's view fields, and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicFragment_ViewBinder implements ViewBinder<TopicFragment> {
  @Override public Unbinder bind(Finder finder, TopicFragment target, Object source) {
    return new TopicFragment_ViewBinding<>(target, finder, source);
  }
}
