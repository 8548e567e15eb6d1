/*
 * Binds WebStartActivity.imageView to the R.id.image_view view found in source. unbind clears the
 * field and the target, and throws IllegalStateException if called again.
 */
package com.zenderex.carbarn.ui.pubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;

public class WebStartActivity_ViewBinding<T extends WebStartActivity> implements Unbinder {
  protected T target;

  public WebStartActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageView = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
