/*
 * Assigns WarrantyActivity's web view, header and preview button from the source by id, and clears
 * them on unbind. The preview button is looked up as a plain View, with no type check.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class WarrantyActivity_ViewBinding<T extends WarrantyActivity> implements Unbinder {
  protected T target;

  public WarrantyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.previewButton = finder.findRequiredView(source, R.id.preview_button, "field 'previewButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.header = null;
    target.previewButton = null;

    this.target = null;
  }
}
