/*
 * Finds the activity's header, list, empty-state view, scroll view and swipe layout in the source
 * by id and assigns them to its fields; unbind nulls them and the target. swipeTarget is taken
 * from empty_behavior and nestedScrollView from swipe_target, matching the activity's @BindView
 * declarations.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class SelectDealerActivity_ViewBinding<T extends SelectDealerActivity> implements Unbinder {
  protected T target;

  public SelectDealerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type, and the
    // quoted field name appears in the error message.
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.recylerView = finder.findRequiredViewAsType(source, R.id.recyler_view, "field 'recylerView'", RecyclerView.class);
    target.swipeTarget = finder.findRequiredViewAsType(source, R.id.empty_behavior, "field 'swipeTarget'", EmptyDataBehaviorView.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.recylerView = null;
    target.swipeTarget = null;
    target.nestedScrollView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
