/*
 * Assigns GuidanceActivity's three bound views by id and clears them in unbind; no click handlers
 * are bound. Each lookup throws if its view is missing or of another type, and a second unbind
 * throws because target is nulled at the end.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

//Generated code from Butter Knife. Do not modify!
public class GuidanceActivity_ViewBinding<T extends GuidanceActivity> implements Unbinder {
  protected T target;

  public GuidanceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listiew = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listiew'", ListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listiew = null;
    target.refreshLayout = null;
    target.header = null;

    this.target = null;
  }
}
