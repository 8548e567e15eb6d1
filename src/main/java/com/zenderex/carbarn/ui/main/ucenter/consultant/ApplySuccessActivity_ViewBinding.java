/*
 * Looks up the header and view button by id in the source, requires each to exist with the
 * expected type, and stores them on the activity; unbind sets them back to null.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ApplySuccessActivity_ViewBinding<T extends ApplySuccessActivity> implements Unbinder {
  protected T target;

  public ApplySuccessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.viewButton = finder.findRequiredViewAsType(source, R.id.view_button, "field 'viewButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.viewButton = null;

    this.target = null;
  }
}
