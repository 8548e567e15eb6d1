/*
 * ButterKnife entry that builds a WebBrowser_ViewBinding, which fills webView and header, and
 * returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.pubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebBrowser_ViewBinder implements ViewBinder<WebBrowser> {
  @Override public Unbinder bind(Finder finder, WebBrowser target, Object source) {
    return new WebBrowser_ViewBinding<>(target, finder, source);
  }
}
