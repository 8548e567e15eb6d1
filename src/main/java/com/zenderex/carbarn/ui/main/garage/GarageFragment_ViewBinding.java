/*
 * Assigns GarageFragment's four view fields by id from the given source and nulls them on unbind.
 * Each lookup is required and class-checked, so a missing id or a view of the wrong class fails at
 * bind time, with the field name in the message.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class GarageFragment_ViewBinding<T extends GarageFragment> implements Unbinder {
  protected T target;

  public GarageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list_view, "field 'list'", ListView.class);
    target.viewBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'viewBehavior'", EmptyDataBehaviorView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.list = null;
    target.viewBehavior = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
