/*
 * Fills a PublishTopicTakepartFragment's list, refresh-layout and empty-state fields with views
 * found by id in the fragment's root view. Each lookup fails if the view is missing or has the
 * wrong type. unbind sets all three fields and the stored target to null, so a second call throws
 * IllegalStateException.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;

public class PublishTopicTakepartFragment_ViewBinding<T extends PublishTopicTakepartFragment> implements Unbinder {
  protected T target;

  public PublishTopicTakepartFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The empty-state view is looked up under the swipe_target id, so in this layout that element
    // must be an EmptyDataBehaviorView.
    target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
  }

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
