/*
 * Finds each of the activity's views by id and stores it in the matching field. unbind later sets
 * those fields back to null. The binding keeps the activity until it is unbound. A second unbind
 * throws, because the target is already cleared.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class GarageVehiclesActivity_ViewBinding<T extends GarageVehiclesActivity> implements Unbinder {
  protected T target;

  public GarageVehiclesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has the wrong
    // type.
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.brandLogo = finder.findRequiredViewAsType(source, R.id.brand_logo, "field 'brandLogo'", SimpleDraweeView.class);
    target.seriesName = finder.findRequiredViewAsType(source, R.id.series_name, "field 'seriesName'", TextView.class);
    target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.viewBehavior = finder.findRequiredViewAsType(source, R.id.view_behavior, "field 'viewBehavior'", EmptyDataBehaviorView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.brandLogo = null;
    target.seriesName = null;
    target.list = null;
    target.viewBehavior = null;
    target.swipeToLoadLayout = null;
    target.header = null;

    // Dropping the target makes any later unbind call throw.
    this.target = null;
  }
}
