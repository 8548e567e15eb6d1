/*
 * Stores the header and the RecyclerView of a DefaultCoverActivity in the target, and nulls both
 * fields again on unbind. A repeated unbind throws.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class DefaultCoverActivity_ViewBinding<T extends DefaultCoverActivity> implements Unbinder {
  protected T target;

  public DefaultCoverActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The binder owns no listeners, so clearing target is all that separates a bound state from an
    // unbound one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.recyclerView = null;

    this.target = null;
  }
}
