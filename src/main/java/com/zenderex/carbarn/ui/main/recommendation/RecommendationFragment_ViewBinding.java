/*
 * Fills RecommendationFragment's annotated view fields from the inflated layout and routes search
 * button clicks to the fragment's onClick. Every lookup is required, so a layout missing any of
 * these ids fails at bind time instead of leaving a null field. unbind clears the same fields and
 * detaches the click listener. It may run only once.
 */
package com.zenderex.carbarn.ui.main.recommendation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.AutoScrollViewPager;
import com.zenderex.carbarn.prolate.view.CirclePageIndicator;
import com.zenderex.carbarn.prolate.view.StatusBarView;

public class RecommendationFragment_ViewBinding<T extends RecommendationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set below.
   */
  private View searchView;

  public RecommendationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted name appears in that error message.
    target.advertViewPager = finder.findRequiredViewAsType(source, R.id.advert_view_pager, "field 'advertViewPager'", AutoScrollViewPager.class);
    target.articleListView = finder.findRequiredViewAsType(source, R.id.article_list_view, "field 'articleListView'", RecyclerView.class);
    target.statusBar = finder.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicator'", CirclePageIndicator.class);
    target.behaviorView = finder.findRequiredViewAsType(source, R.id.data_view_behavior, "field 'behaviorView'", EmptyDataBehaviorView.class);
    target.topicList = finder.findRequiredViewAsType(source, R.id.topic_list, "field 'topicList'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    // The debouncing listener ignores a second click arriving before the first has been handled,
    // so a quick double tap opens search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.advertViewPager = null;
    target.articleListView = null;
    target.statusBar = null;
    target.refreshLayout = null;
    target.indicator = null;
    target.behaviorView = null;
    target.topicList = null;

    // Detaches the listener so the view no longer holds a reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
