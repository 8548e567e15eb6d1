/*
 * Looks up the container, brand text and header views of a MoreConfigActivity through the Finder,
 * assigns them, and sets them back to null on unbind.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class MoreConfigActivity_ViewBinding<T extends MoreConfigActivity> implements Unbinder {
  protected T target;

  public MoreConfigActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'textView'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.textView = null;
    target.header = null;

    this.target = null;
  }
}
