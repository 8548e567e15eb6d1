/*
 * Connects ConsultantCreateOrderActivity's annotated fields and its onViewClicked handler to the
 * views in its layout, and later detaches them. The constructor finds each view by id and assigns
 * it to the target field, failing if a required view is missing. It gives six views a debouncing
 * click listener that forwards to onViewClicked, and keeps each of those views in its own field.
 * unbind reverses all of this and can be called only once.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;

// Generated code from Butter Knife. Do not modify!
public class ConsultantCreateOrderActivity_ViewBinding<T extends ConsultantCreateOrderActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These six fields each hold a view that received a click listener, so unbind can remove exactly
   * those listeners.
   */
  private View view2131689714;

  private View view2131689711;

  private View view2131689635;

  private View view2131689708;

  private View view2131689713;

  private View view2131689697;

  /**
   * Views that are both fields and click targets are found once, cast to the field type, stored
   * for unbinding and given a listener; the submit button has no field and only gets the listener.
   */
  public ConsultantCreateOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.userPhoneInput = finder.findRequiredViewAsType(source, R.id.user_phone_input, "field 'userPhoneInput'", TextView.class);
    target.nameInput = finder.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", StubEditText.class);
    view = finder.findRequiredView(source, R.id.take_city, "field 'takeCity' and method 'onViewClicked'");
    target.takeCity = finder.castView(view, R.id.take_city, "field 'takeCity'", TextView.class);
    view2131689714 = view;
    // Butter Knife's debouncing listener drops clicks arriving too quickly after a previous one
    // before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.brand_button, "field 'brandButton' and method 'onViewClicked'");
    target.brandButton = finder.castView(view, R.id.brand_button, "field 'brandButton'", TextView.class);
    view2131689711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneInput = finder.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", StubEditText.class);
    target.checksmsInput = finder.findRequiredViewAsType(source, R.id.checksms_input, "field 'checksmsInput'", StubEditText.class);
    target.orderAamountInput = finder.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAamountInput'", StubEditText.class);
    target.viewSwitcher = finder.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    view = finder.findRequiredView(source, R.id.send_checksum_button, "field 'sendChecksumButton' and method 'onViewClicked'");
    target.sendChecksumButton = finder.castView(view, R.id.send_checksum_button, "field 'sendChecksumButton'", TextView.class);
    view2131689635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.take_way_button, "field 'PickupTypeButton' and method 'onViewClicked'");
    target.PickupTypeButton = finder.castView(view, R.id.take_way_button, "field 'PickupTypeButton'", TextView.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saName = finder.findRequiredViewAsType(source, R.id.sa_name, "field 'saName'", TextView.class);
    target.dealerName = finder.findRequiredViewAsType(source, R.id.dealer_name, "field 'dealerName'", TextView.class);
    target.saPhone = finder.findRequiredViewAsType(source, R.id.sa_phone, "field 'saPhone'", TextView.class);
    // The submit button is found only to attach the click handler; it has no field on the
    // activity.
    view = finder.findRequiredView(source, R.id.submit_button, "method 'onViewClicked'");
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.userPhoneInput = null;
    target.nameInput = null;
    target.takeCity = null;
    target.brandButton = null;
    target.phoneInput = null;
    target.checksmsInput = null;
    target.orderAamountInput = null;
    target.viewSwitcher = null;
    target.sendChecksumButton = null;
    target.nextButton = null;
    target.PickupTypeButton = null;
    target.saName = null;
    target.dealerName = null;
    target.saPhone = null;

    // Clearing the listeners removes the references that keep the activity alive through its
    // views.
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689711.setOnClickListener(null);
    view2131689711 = null;
    view2131689635.setOnClickListener(null);
    view2131689635 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;

    this.target = null;
  }
}
