/*
 * Lets ButterKnife bind PreviewTopicTakepartActivity by creating a
 * PreviewTopicTakepartActivity_ViewBinding for the target and source, which is also returned as
 * the Unbinder.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewTopicTakepartActivity_ViewBinder implements ViewBinder<PreviewTopicTakepartActivity> {
  @Override
  public Unbinder bind(Finder finder, PreviewTopicTakepartActivity target, Object source) {
    return new PreviewTopicTakepartActivity_ViewBinding<>(target, finder, source);
  }
}
