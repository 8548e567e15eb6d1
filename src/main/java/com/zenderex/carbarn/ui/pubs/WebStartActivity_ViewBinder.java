/*
 * ButterKnife entry that builds a WebStartActivity_ViewBinding, which fills imageView, and returns
 * it as the Unbinder.
 */
package com.zenderex.carbarn.ui.pubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebStartActivity_ViewBinder implements ViewBinder<WebStartActivity> {
  @Override public Unbinder bind(Finder finder, WebStartActivity target, Object source) {
    return new WebStartActivity_ViewBinding<>(target, finder, source);
  }
}
