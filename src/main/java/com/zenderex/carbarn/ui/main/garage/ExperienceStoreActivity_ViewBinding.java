/*
 * Fills ExperienceStoreActivity's view fields by id from the given source and clears them on
 * unbind. Every lookup is required, so a layout missing any of the five ids fails while this
 * object is constructed rather than leaving a null field. The string argument names the field in
 * that failure message.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ExperienceStoreActivity_ViewBinding<T extends ExperienceStoreActivity> implements Unbinder {
  protected T target;

  public ExperienceStoreActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so for example the view with id
    // swipe_target must be an EmptyDataBehaviorView.
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
    target.swipToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipToLoadLayout'", SwipeToLoadLayout.class);
    // The start-service view is taken as a plain View, with no class check.
    target.startServierButton = finder.findRequiredView(source, R.id.start_servier_button, "field 'startServierButton'");
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.listView = null;
    target.emptyBehavior = null;
    target.swipToLoadLayout = null;
    target.startServierButton = null;

    this.target = null;
  }
}
