/*
 * Binds a VehicleNewFragment's order checkbox, list, filter layout and swipe-to-load layout. It
 * also sends clicks from the order, filter and brand buttons to target.onClick through debouncing
 * listeners. Only the order button is stored both as a target field and as a listener source.
 * Filter and brand are looked up just for their clicks. unbind nulls the four target fields,
 * removes all three listeners, and throws if it is called twice.
 */
package com.zenderex.carbarn.ui.main.buy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.WrapFlowLayout;

public class VehicleNewFragment_ViewBinding<T extends VehicleNewFragment> implements Unbinder {
  protected T target;

  /**
   * This is the only reference to the order button that survives unbind clearing
   * target.orderButton, and unbind uses it to remove the listener.
   */
  private View orderButtonView;

  private View filterButtonView;

  private View brandButtonView;

  public VehicleNewFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast to CheckBox. castView throws if the layout has a
    // different type at this id.
    view = finder.findRequiredView(source, R.id.order_button, "field 'orderButton' and method 'onClick'");
    target.orderButton = finder.castView(view, R.id.order_button, "field 'orderButton'", CheckBox.class);
    orderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vehicleNewList = finder.findRequiredViewAsType(source, R.id.list_view, "field 'vehicleNewList'", ListView.class);
    target.layout = finder.findRequiredViewAsType(source, R.id.filters, "field 'layout'", WrapFlowLayout.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeLayout'", SwipeToLoadLayout.class);
    // The filter button has no target field, so filterButtonView is the binder's only reference to
    // it. unbind would have no way to detach its listener without it.
    view = finder.findRequiredView(source, R.id.filter_button, "method 'onClick'");
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brand_button, "method 'onClick'");
    brandButtonView = view;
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
    // Calling unbind a second time throws instead of dereferencing the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderButton = null;
    target.vehicleNewList = null;
    target.layout = null;
    target.swipeLayout = null;

    // Each listener captures target, so it has to be cleared before the view reference is dropped.
    orderButtonView.setOnClickListener(null);
    orderButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    brandButtonView.setOnClickListener(null);
    brandButtonView = null;

    this.target = null;
  }
}
