/*
 * Assigns WarrantyOrderFragment's four annotated view fields from its layout and clears them again
 * on unbind. The constructor looks each id up in source as a required view of the expected type,
 * failing with the quoted field name when it is absent. There are no click bindings; unbind only
 * nulls the fields and the target, and a second call throws IllegalStateException.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;

public class WarrantyOrderFragment_ViewBinding<T extends WarrantyOrderFragment> implements Unbinder {
  protected T target;

  public WarrantyOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recylerView = finder.findRequiredViewAsType(source, R.id.recyler_view, "field 'recylerView'", RecyclerView.class);
    target.swipeTarget = finder.findRequiredViewAsType(source, R.id.empty_behavior, "field 'swipeTarget'", EmptyDataBehaviorView.class);
    // In this layout the swipe_target id is a NestedScrollView, while in the detail activity's
    // layout it is an EmptyDataBehaviorView.
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recylerView = null;
    target.swipeTarget = null;
    target.nestedScrollView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
