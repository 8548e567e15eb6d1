/*
 * Sets StartActivity's imageView, viewPager and indicator fields from views with matching ids in
 * source, checking the last two against their classes. unbind nulls them and may run only once.
 */
package com.zenderex.carbarn.ui.pubs;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.CirclePageIndicator;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
  protected T target;

  public StartActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // imageView is bound as a plain View, so no type check is made for it.
    target.imageView = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.viewPager = null;
    target.indicator = null;

    this.target = null;
  }
}
