/*
 * Stores an EnterpriseVerifiedActivity's header in the target. It also sends debounced clicks on
 * the click_service view to target.onViewClicked(). unbind nulls the header, detaches the
 * listener, and throws if it is called a second time.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class EnterpriseVerifiedActivity_ViewBinding<T extends EnterpriseVerifiedActivity> implements Unbinder {
  protected T target;

  /**
   * The click_service view has no target field, so this is the binder's only reference for
   * removing its listener.
   */
  private View clickServiceView;

  public EnterpriseVerifiedActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    View view;
    // The description lists only the method. No field is filled from this view.
    view = finder.findRequiredView(source, R.id.click_service, "method 'onViewClicked'");
    clickServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped and the activity cannot
        // tell where the click came from.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binder that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;

    clickServiceView.setOnClickListener(null);
    clickServiceView = null;

    this.target = null;
  }
}
