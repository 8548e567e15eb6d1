/*
 * Fills BrandFilterFragment's two bound fields from the root view and clears them on unbind. The
 * constructor looks up each id in source and casts it to the field's type; a missing id fails with
 * the quoted field name in the message.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;

public class BrandFilterFragment_ViewBinding<T extends com.zenderex.carbarn.ui.main.garage.filter.BrandFilterFragment> implements Unbinder {
  protected T target;

  public BrandFilterFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recylerView = finder.findRequiredViewAsType(source, R.id.recyler_view, "field 'recylerView'", RecyclerView.class);
    target.emptyDataBehaviorView = finder.findRequiredViewAsType(source, R.id.empty_behavior, "field 'emptyDataBehaviorView'", EmptyDataBehaviorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is nulled at the end and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recylerView = null;
    target.emptyDataBehaviorView = null;

    this.target = null;
  }
}
