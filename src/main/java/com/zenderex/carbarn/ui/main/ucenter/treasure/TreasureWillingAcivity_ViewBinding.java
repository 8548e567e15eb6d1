/*
 * Binds TreasureWillingAcivity's header field and attaches a debounced listener to one view, found
 * by a numeric id rather than an R constant. The listener calls the activity's no-argument
 * onClick. unbind nulls the header, detaches that listener and may run only once.
 */
package com.zenderex.carbarn.ui.main.ucenter.treasure;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class TreasureWillingAcivity_ViewBinding<T extends TreasureWillingAcivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view so unbind can remove its listener.
   */
  private View view2131690194;

  public TreasureWillingAcivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    View view;
    view = finder.findRequiredView(source, 2131690194, "method 'onClick'");
    view2131690194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings, the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;

    view2131690194.setOnClickListener(null);
    view2131690194 = null;

    this.target = null;
  }
}
