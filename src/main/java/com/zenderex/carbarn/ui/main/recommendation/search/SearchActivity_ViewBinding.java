/*
 * Binds SearchActivity's views by id with ButterKnife. The search input, clear button, tab
 * indicator, view pager and empty view go into the activity's fields. Taps on clear_button and
 * cancel_button both go to the activity's onClick along with the tapped view. unbind nulls those
 * fields, detaches both listeners and refuses a second call.
 */
package com.zenderex.carbarn.ui.main.recommendation.search;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.viewpagerindicator.TabPageIndicator;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.StubEditText;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View clearButtonView;

  private View cancelButtonView;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.searchInput = finder.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", StubEditText.class);
    View view;
    // clear_button is both a field and a click source, so it is stored in the activity and in
    // clearButtonView. onClick receives p0, the tapped view, which is the only thing that tells
    // the two buttons apart.
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClick'");
    target.clearButton = view;
    clearButtonView = view;
    // The debounced listener drops a tap that arrives before the main thread re-enables clicks, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indicatorView = finder.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", TabPageIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.emptyView = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
    cancelButtonView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchInput = null;
    target.clearButton = null;
    target.indicatorView = null;
    target.viewPager = null;
    target.emptyView = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    this.target = null;
  }
}
