/*
 * Fills the activity's bound view fields with views found in the given source, attaches click
 * listeners that forward to the activity's onClick, and undoes both in unbind. The constructor
 * looks each view up as required, so a layout missing any of these ids fails at bind time rather
 * than later. The four clickable views are kept in fields so unbind can detach their listeners.
 * unbind works once; a second call throws because target is cleared at its end.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleNewOrdersActivity_ViewBinding<T extends VehicleNewOrdersActivity> implements Unbinder {
  protected T target;

  /**
   * References to the pickup type, pickup city, submit and freight query views, kept only so
   * unbind can remove their listeners.
   */
  private View view2131689683;

  private View view2131689684;

  private View view2131689697;

  private View view2131690269;

  public VehicleNewOrdersActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.dealerNameText = finder.findRequiredViewAsType(source, R.id.dealer_name_text, "field 'dealerNameText'", TextView.class);
    target.buyerNameInput = finder.findRequiredViewAsType(source, R.id.buyer_name_input, "field 'buyerNameInput'", EditText.class);
    target.phoneNumberText = finder.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", EditText.class);
    // A view that is both a field and a click target is found once, cast to its field type, stored
    // for unbind, and given a DebouncingOnClickListener that calls target.onClick with the clicked
    // view.
    View view = finder.findRequiredView(source, R.id.pickup_type_input, "field 'pickupTypeInput' and method 'onClick'");
    target.pickupTypeInput = finder.castView(view, R.id.pickup_type_input, "field 'pickupTypeInput'", TextView.class);
    view2131689683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pickup_city_input, "field 'pickupCityInput' and method 'onClick'");
    target.pickupCityInput = finder.castView(view, R.id.pickup_city_input, "field 'pickupCityInput'", TextView.class);
    view2131689684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.depositText = finder.findRequiredViewAsType(source, R.id.deposit_text, "field 'depositText'", TextView.class);
    target.balanceText = finder.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
    target.payPriceText = finder.findRequiredViewAsType(source, R.id.pay_price_text, "field 'payPriceText'", TextView.class);
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Header, checkbox and tip text are fields only, with no click binding.
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.agreeCheckbox = finder.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'agreeCheckbox'", CheckBox.class);
    target.tipText = finder.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    // The freight query button has no field in the activity; it is looked up only to attach its
    // click handler.
    view = finder.findRequiredView(source, R.id.freight_query_button, "method 'onClick'");
    view2131690269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the bound views.
    target.coverImage = null;
    target.brandEtcText = null;
    target.priceText = null;
    target.dealerNameText = null;
    target.buyerNameInput = null;
    target.phoneNumberText = null;
    target.pickupTypeInput = null;
    target.pickupCityInput = null;
    target.depositText = null;
    target.balanceText = null;
    target.payPriceText = null;
    target.submitButton = null;
    target.header = null;
    target.agreeCheckbox = null;
    target.tipText = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners that point at target.
    view2131689683.setOnClickListener(null);
    view2131689683 = null;
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131690269.setOnClickListener(null);
    view2131690269 = null;

    this.target = null;
  }
}
