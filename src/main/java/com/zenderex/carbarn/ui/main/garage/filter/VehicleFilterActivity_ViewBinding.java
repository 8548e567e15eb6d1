/*
 * Binds VehicleFilterActivity's six view fields and routes taps on both labels to its onClick,
 * then undoes both on unbind. The constructor finds each view in source and casts it to its
 * field's type; a missing id fails with the quoted description in the message. Each clickable view
 * is also kept in a field of its own so that unbind can detach its listener later.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleFilterActivity_ViewBinding<T extends VehicleFilterActivity> implements Unbinder {
  protected T target;

  private View view2131689711;

  private View view2131689817;

  public VehicleFilterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.switcher = finder.findRequiredView(source, R.id.switcher, "field 'switcher'");
    target.switcherParent = finder.findRequiredView(source, R.id.switcher_parent, "field 'switcherParent'");
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.brand_button, "field 'brandButton' and method 'onClick'");
    target.brandButton = finder.castView(view, R.id.brand_button, "field 'brandButton'", TextView.class);
    view2131689711 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_button, "field 'typeButton' and method 'onClick'");
    target.typeButton = finder.castView(view, R.id.type_button, "field 'typeButton'", TextView.class);
    view2131689817 = view;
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
    // A second unbind throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.switcher = null;
    target.switcherParent = null;
    target.viewPager = null;
    target.brandButton = null;
    target.typeButton = null;

    // Removing the listeners stops later taps from reaching an activity whose view fields are now
    // null.
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131689817.setOnClickListener(null);
    view2131689817 = null;

    this.target = null;
  }
}
