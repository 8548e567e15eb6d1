/*
 * Fills DraftActivity's header, listView and emptyBehavior fields from the layout when
 * constructed, and clears them again in unbind. Each lookup is required, so a missing id or a view
 * of the wrong type fails during binding.
 */
package com.zenderex.carbarn.ui.main.ucenter.draft;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class DraftActivity_ViewBinding<T extends DraftActivity> implements Unbinder {
  protected T target;

  public DraftActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.empty_behavior, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.listView = null;
    target.emptyBehavior = null;

    this.target = null;
  }
}
