/*
 * Binds TreasureActivity's header field and gives five buttons (order, collect, gw, pg, willing) a
 * debounced listener. The listener passes the clicked view to target.onClick, which chooses the
 * action by view. Only the header becomes an activity field; the buttons are kept here so unbind
 * can detach their listeners. A second unbind throws.
 */
package com.zenderex.carbarn.ui.main.ucenter.treasure;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class TreasureActivity_ViewBinding<T extends TreasureActivity> implements Unbinder {
  protected T target;

  private View orderButtonView;

  private View collectButtonView;

  private View gwButtonView;

  private View pgButtonView;

  private View willingButtonView;

  /**
   * target is final because each listener captures it. It stays reachable from the views until
   * unbind clears those listeners.
   */
  public TreasureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    View view;
    // findRequiredView throws if the id is missing, so every button listed here must exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.order_button, "method 'onClick'");
    orderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_button, "method 'onClick'");
    collectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gw_button, "method 'onClick'");
    gwButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pg_button, "method 'onClick'");
    pgButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.willing_button, "method 'onClick'");
    willingButtonView = view;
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;

    // Removing the listeners makes the views let go of the activity they captured.
    orderButtonView.setOnClickListener(null);
    orderButtonView = null;
    collectButtonView.setOnClickListener(null);
    collectButtonView = null;
    gwButtonView.setOnClickListener(null);
    gwButtonView = null;
    pgButtonView.setOnClickListener(null);
    pgButtonView = null;
    willingButtonView.setOnClickListener(null);
    willingButtonView = null;

    this.target = null;
  }
}
