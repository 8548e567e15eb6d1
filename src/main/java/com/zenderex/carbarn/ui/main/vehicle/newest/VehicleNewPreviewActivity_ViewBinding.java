/*
 * Fills each view field of VehicleNewPreviewActivity by looking up its id in source and casting it
 * to the field's type. The submit and send-code views also get a DebouncingOnClickListener that
 * forwards clicks to the activity's onClick. unbind reverses all of this: it nulls every field,
 * removes both click listeners and drops target, so a second unbind throws.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;

public class VehicleNewPreviewActivity_ViewBinding<T extends VehicleNewPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Both click-bound views are kept so unbind can detach their listeners.
   */
  private View view2131689697;

  private View view2131690273;

  public VehicleNewPreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.dealerNameText = finder.findRequiredViewAsType(source, R.id.dealer_name_text, "field 'dealerNameText'", TextView.class);
    target.buyerNameInput = finder.findRequiredViewAsType(source, R.id.buyer_name_input, "field 'buyerNameInput'", StubEditText.class);
    target.phoneNumberText = finder.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", StubEditText.class);
    // The view is fetched and then cast in two steps because the same instance both fills the
    // field and receives the click listener.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_smscode_button, "field 'sendSmsCodeButton' and method 'onClick'");
    target.sendSmsCodeButton = finder.castView(view, R.id.send_smscode_button, "field 'sendSmsCodeButton'", TextView.class);
    view2131690273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // smsCode is bound last; onClick reads it only on submit.
    target.smsCode = finder.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", StubEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so unbinding twice throws rather than
    // dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.coverImage = null;
    target.brandEtcText = null;
    target.priceText = null;
    target.dealerNameText = null;
    target.buyerNameInput = null;
    target.phoneNumberText = null;
    target.submitButton = null;
    target.sendSmsCodeButton = null;
    target.smsCode = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131690273.setOnClickListener(null);
    view2131690273 = null;

    this.target = null;
  }
}
