/*
 * Connects ReservationActivity's header, tab indicator and view pager fields to the views with
 * matching ids in source. unbind sets them back to null and drops the target.
 */
package com.zenderex.carbarn.ui.main.ucenter.reservation;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.viewpagerindicator.TabPageIndicator;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ReservationActivity_ViewBinding<T extends ReservationActivity> implements Unbinder {
  protected T target;

  public ReservationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // The string names the field in that error.
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.indicatorView = finder.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", TabPageIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.indicatorView = null;
    target.viewPager = null;

    this.target = null;
  }
}
