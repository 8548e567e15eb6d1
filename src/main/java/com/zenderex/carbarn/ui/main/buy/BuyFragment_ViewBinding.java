/*
 * Fills BuyFragment's three view fields from the source in the constructor and nulls them again in
 * unbind; a second unbind throws.
 */
package com.zenderex.carbarn.ui.main.buy;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.viewpagerindicator.TabPageIndicator;

public class BuyFragment_ViewBinding<T extends BuyFragment> implements Unbinder {
  protected T target;

  public BuyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.searchButton = finder.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicatorView = finder.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", TabPageIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchButton = null;
    target.viewPager = null;
    target.indicatorView = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
