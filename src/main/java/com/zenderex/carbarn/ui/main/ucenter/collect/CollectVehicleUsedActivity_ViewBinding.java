/*
 * Fills a CollectVehicleUsedActivity's list and refresh-layout fields with the views found by id
 * in the source, and fails if either view is missing or has the wrong type. unbind sets both
 * fields and the stored target to null, so a second call throws IllegalStateException.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;

public class CollectVehicleUsedActivity_ViewBinding<T extends CollectVehicleUsedActivity> implements Unbinder {
  protected T target;

  public CollectVehicleUsedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vehicleUsedList = finder.findRequiredViewAsType(source, R.id.list_view, "field 'vehicleUsedList'", ListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vehicleUsedList = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
