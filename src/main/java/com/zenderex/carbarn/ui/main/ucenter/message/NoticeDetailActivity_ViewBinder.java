/*
 * Gives ButterKnife a factory that builds a NoticeDetailActivity_ViewBinding for a given activity
 * and view source.
 */
package com.zenderex.carbarn.ui.main.ucenter.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeDetailActivity_ViewBinder implements ViewBinder<NoticeDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NoticeDetailActivity target, Object source) {
    return new NoticeDetailActivity_ViewBinding<>(target, finder, source);
  }
}
