/*
 * Looks up the list, swipe layout, empty-data view and header by id in the source and stores each
 * in the matching OrderNewActivity field. unbind sets those fields back to null.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class OrderNewActivity_ViewBinding<T extends OrderNewActivity> implements Unbinder {
  protected T target;

  public OrderNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is missing or has the wrong
    // type.
    target.vehicleNewList = finder.findRequiredViewAsType(source, R.id.list_view, "field 'vehicleNewList'", ListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vehicleNewList = null;
    target.refreshLayout = null;
    target.emptyBehavior = null;
    target.header = null;

    this.target = null;
  }
}
