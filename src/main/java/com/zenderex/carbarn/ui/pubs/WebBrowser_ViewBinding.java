/*
 * Binds WebBrowser's webView and header to the views R.id.web_view and R.id.header found in
 * source, and the finder requires each view to exist with the given type. unbind nulls both fields
 * and the target, so a second unbind throws IllegalStateException.
 */
package com.zenderex.carbarn.ui.pubs;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class WebBrowser_ViewBinding<T extends WebBrowser> implements Unbinder {
  protected T target;

  public WebBrowser_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.header = null;

    this.target = null;
  }
}
