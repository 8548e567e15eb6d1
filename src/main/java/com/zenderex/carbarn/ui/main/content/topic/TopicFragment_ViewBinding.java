/*
 * Assigns TopicFragment's five annotated view fields from the inflated layout by id, and clears
 * them again on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type,
 * and names the quoted field in its message.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class TopicFragment_ViewBinding<T extends TopicFragment> implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as spent.
   */
  protected T target;

  public TopicFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.currentPage = finder.findRequiredViewAsType(source, R.id.current_page, "field 'currentPage'", TextView.class);
    target.pageCount = finder.findRequiredViewAsType(source, R.id.page_count, "field 'pageCount'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.empty_behavior, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.currentPage = null;
    target.pageCount = null;
    target.header = null;
    target.emptyBehavior = null;

    // Dropping target makes any later unbind call throw.
    this.target = null;
  }
}
