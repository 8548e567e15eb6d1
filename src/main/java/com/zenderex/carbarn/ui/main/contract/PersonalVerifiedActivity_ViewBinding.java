/*
 * Binds PersonalVerifiedActivity's header, phone number, name and ID card fields and verify
 * button, and routes that button's clicks to onViewClicked. The button view is kept in its own
 * field because unbind() must remove the listener from it after clearing the activity's fields.
 * unbind() can run only once per binding.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;

public class PersonalVerifiedActivity_ViewBinding<T extends PersonalVerifiedActivity> implements Unbinder {
  protected T target;

  private View view2131690009;

  public PersonalVerifiedActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.phoneNumber = finder.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.realname = finder.findRequiredViewAsType(source, R.id.realname, "field 'realname'", StubEditText.class);
    target.idcardNumber = finder.findRequiredViewAsType(source, R.id.idcard_number, "field 'idcardNumber'", StubEditText.class);
    View view;
    // The verify button is looked up once and serves both as the target field and as the click
    // source, so the field is cast from this same view.
    view = finder.findRequiredView(source, R.id.verified_button, "field 'verifiedButton' and method 'onViewClicked'");
    target.verifiedButton = finder.castView(view, R.id.verified_button, "field 'verifiedButton'", TextView.class);
    view2131690009 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not send two
    // verification requests.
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
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.phoneNumber = null;
    target.realname = null;
    target.idcardNumber = null;
    target.verifiedButton = null;

    // Clearing the listener drops its reference to target, so the button can no longer call back
    // into the activity.
    view2131690009.setOnClickListener(null);
    view2131690009 = null;

    this.target = null;
  }
}
