/*
 * Assigns DefaultSelectActivity's list and header fields from the inflated views and clears them
 * again on unbind.
 */
package com.zenderex.carbarn.prolate;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class DefaultSelectActivity_ViewBinding<T extends DefaultSelectActivity> implements Unbinder {
  protected T target;

  public DefaultSelectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These are required lookups: if a view is missing or has another type, the finder fails here
    // instead of leaving the field null.
    target.selectList = finder.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", ListView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectList = null;
    target.header = null;

    this.target = null;
  }
}
