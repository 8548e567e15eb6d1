/*
 * Wires an OrdersPayActivity to its layout. The constructor finds the price text, payment radio
 * group and header by id and sets them on the target, and routes clicks on the pay button to
 * target.onClick. unbind clears those fields and the click listener, and may run only once.
 */
package com.zenderex.carbarn.ui.pubs;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class OrdersPayActivity_ViewBinding<T extends OrdersPayActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps a reference to the pay button so unbind can remove its listener.
   */
  private View view2131690005;

  public OrdersPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.payTypeRadioGroup = finder.findRequiredViewAsType(source, R.id.pay_type_radio_group, "field 'payTypeRadioGroup'", RadioGroup.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // Fails if the layout has no pay_button; the string names the bound method in that failure
    // message.
    view2131690005 = finder.findRequiredView(source, R.id.pay_button, "method 'onClick'");
    // DebouncingOnClickListener blocks further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onClick only once.
    view2131690005.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.priceText = null;
    target.payTypeRadioGroup = null;
    target.header = null;

    view2131690005.setOnClickListener(null);
    view2131690005 = null;

    this.target = null;
  }
}
