/*
 * Looks up the list view, the swipe-to-load layout and the header by id in source and stores them
 * on the activity, and nulls them again on unbind; no click listeners are attached.
 */
package com.zenderex.carbarn.ui.main.ucenter.publishs;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class PublishsVehicleActivity_ViewBinding<T extends PublishsVehicleActivity> implements Unbinder {
  protected T target;

  public PublishsVehicleActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vehicleList = finder.findRequiredViewAsType(source, R.id.list_view, "field 'vehicleList'", ListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is single-use: target is nulled at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vehicleList = null;
    target.refreshLayout = null;
    target.header = null;

    this.target = null;
  }
}
