/*
 * Assigns the settlement screen's list view, refresh layout and header by id, each lookup throwing
 * if the view is missing or of another type. It keeps the target so that unbind can null those
 * fields exactly once.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class GuidanceSettlementActivity_ViewBinding<T extends GuidanceSettlementActivity> implements Unbinder {
  protected T target;

  public GuidanceSettlementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vehicleNewList = finder.findRequiredViewAsType(source, R.id.list_view, "field 'vehicleNewList'", ListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vehicleNewList = null;
    target.refreshLayout = null;
    target.header = null;

    this.target = null;
  }
}
