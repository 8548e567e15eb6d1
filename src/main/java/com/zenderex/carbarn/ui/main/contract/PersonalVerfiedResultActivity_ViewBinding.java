/*
 * Wires PersonalVerfiedResultActivity to its layout with ButterKnife. The constructor stores the
 * header view in the activity and routes taps on certificate_success to onViewClicked. unbind
 * reverses both steps and can run only once.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class PersonalVerfiedResultActivity_ViewBinding<T extends PersonalVerfiedResultActivity> implements Unbinder {
  protected T target;

  private View certificateSuccessView;

  public PersonalVerfiedResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    View view;
    // This view is also kept in a private field because the activity holds no reference to it, and
    // unbind needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.certificate_success, "method 'onViewClicked'");
    certificateSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;

    certificateSuccessView.setOnClickListener(null);
    certificateSuccessView = null;

    this.target = null;
  }
}
