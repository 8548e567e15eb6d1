/*
 * Binds the header, list, refresh layout and empty-state view of a CollectVehicleNewActivity from
 * the inflated layout into its fields, and clears them again on unbind. Each lookup goes through
 * the Finder by id and fails if the view is missing or has another type. After unbind the stored
 * target is null, so calling unbind a second time throws.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class CollectVehicleNewActivity_ViewBinding<T extends CollectVehicleNewActivity> implements Unbinder {
  protected T target;

  public CollectVehicleNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The empty-state view is looked up under the swipe_target id, so that layout element must be
    // an EmptyDataBehaviorView or binding fails.
    target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.listView = null;
    target.swipeToLoadLayout = null;
    target.emptyBehavior = null;

    this.target = null;
  }
}
