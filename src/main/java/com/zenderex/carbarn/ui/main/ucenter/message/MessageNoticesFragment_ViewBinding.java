package com.zenderex.carbarn.ui.main.ucenter.message;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;

public class MessageNoticesFragment_ViewBinding<T extends MessageNoticesFragment> implements Unbinder {
  protected T target;

  /**
   * Every view is required: lookup throws, naming the field, if the id is missing or the view has
   * another type.
   */
  public MessageNoticesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
  }

  /**
   * Nulls the view fields; a second call throws IllegalStateException because target is already
   * cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.swipeToLoadLayout = null;
    target.emptyBehavior = null;

    this.target = null;
  }
}
