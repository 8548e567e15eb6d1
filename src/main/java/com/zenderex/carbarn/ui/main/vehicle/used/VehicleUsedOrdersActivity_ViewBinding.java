/*
 * Looks up the views of the used-vehicle order screen through a Finder and stores each one in a
 * field of the target, failing if a required view is absent. The pickup type, pickup city and
 * submit views also get debounced click listeners that all forward to the target's single onClick,
 * and these three views are kept in private fields. Call unbind at most once after construction:
 * it clears every target field, detaches the three listeners and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleUsedOrdersActivity_ViewBinding<T extends VehicleUsedOrdersActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Keeps the pickup type view so that unbind can remove its click listener after the target's own
   * field has been cleared.
   */
  private View view2131492940;

  private View view2131492941;

  private View view2131492944;

  /**
   * Each lookup passes a description of the field, and of the method for clickable views, which
   * the Finder uses to name what is missing when a required view is absent.
   */
  public VehicleUsedOrdersActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.infoText = finder.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
    target.buyerNameInput = finder.findRequiredViewAsType(source, R.id.buyer_name_input, "field 'buyerNameInput'", EditText.class);
    target.phoneNumberText = finder.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", EditText.class);
    // Clickable views are found untyped first and then cast, so the same View can be stored for
    // unbind and given a listener, while the target still receives the typed field.
    view = finder.findRequiredView(source, R.id.pickup_type_input, "field 'pickupTypeInput' and method 'onClick'");
    target.pickupTypeInput = finder.castView(view, R.id.pickup_type_input, "field 'pickupTypeInput'", TextView.class);
    view2131492940 = view;
    // The debouncing listener ignores a click that follows another too soon; because all three
    // views call the same target.onClick, that method must tell them apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickup_city_input, "field 'pickupCityInput' and method 'onClick'");
    target.pickupCityInput = finder.castView(view, R.id.pickup_city_input, "field 'pickupCityInput'", TextView.class);
    view2131492941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.depositText = finder.findRequiredViewAsType(source, R.id.deposit_text, "field 'depositText'", TextView.class);
    target.balanceText = finder.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
    target.servicePriceText = finder.findRequiredViewAsType(source, R.id.service_price_text, "field 'servicePriceText'", TextView.class);
    target.takeTypeTip = finder.findRequiredViewAsType(source, R.id.take_type_tip, "field 'takeTypeTip'", TextView.class);
    target.freightText = finder.findRequiredViewAsType(source, R.id.freight_text, "field 'freightText'", TextView.class);
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131492944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srcImage = finder.findRequiredViewAsType(source, R.id.src_image, "field 'srcImage'", ImageView.class);
    // The online-pay view is bound as a plain View with no cast, so any widget type in the layout
    // is accepted.
    target.onlinePay = finder.findRequiredView(source, R.id.online_pay, "field 'onlinePay'");
    target.payPriceText = finder.findRequiredViewAsType(source, R.id.pay_price_text, "field 'payPriceText'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.agreeCheckbox = finder.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'agreeCheckbox'", CheckBox.class);
    target.tipText = finder.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coverImage = null;
    target.brandEtcText = null;
    target.priceText = null;
    target.infoText = null;
    target.buyerNameInput = null;
    target.phoneNumberText = null;
    target.pickupTypeInput = null;
    target.pickupCityInput = null;
    target.depositText = null;
    target.balanceText = null;
    target.servicePriceText = null;
    target.takeTypeTip = null;
    target.freightText = null;
    target.submitButton = null;
    target.srcImage = null;
    target.onlinePay = null;
    target.payPriceText = null;
    target.header = null;
    target.agreeCheckbox = null;
    target.tipText = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the target, reachable after unbind.
    view2131492940.setOnClickListener(null);
    view2131492940 = null;
    view2131492941.setOnClickListener(null);
    view2131492941 = null;
    view2131492944.setOnClickListener(null);
    view2131492944 = null;

    // Cleared last so that a repeated call fails at the guard above instead of working on a
    // half-cleared target.
    this.target = null;
  }
}
