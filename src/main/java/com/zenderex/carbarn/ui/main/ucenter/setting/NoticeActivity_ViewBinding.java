/*
 * Fills and clears the header and switch fields of a NoticeActivity. The constructor looks each
 * one up by id as a required view, and unbind nulls both and then the target.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class NoticeActivity_ViewBinding<T extends NoticeActivity> implements Unbinder {
  protected T target;

  public NoticeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.switchView = finder.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", Switch.class);
  }

  @Override 
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.switchView = null;

    this.target = null;
  }
}
