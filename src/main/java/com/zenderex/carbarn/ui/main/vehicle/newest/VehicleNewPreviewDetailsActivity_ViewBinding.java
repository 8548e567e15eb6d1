/*
 * Looks up the nine view fields of VehicleNewPreviewDetailsActivity in source and assigns them,
 * with no click listeners. button and vehicleInfo are kept as plain View because the activity only
 * sets their click listener and visibility. unbind nulls all nine fields and drops target, so
 * calling it twice throws.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleNewPreviewDetailsActivity_ViewBinding<T extends VehicleNewPreviewDetailsActivity> implements Unbinder {
  protected T target;

  public VehicleNewPreviewDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.dealerNameText = finder.findRequiredViewAsType(source, R.id.dealer_name_text, "field 'dealerNameText'", TextView.class);
    target.buyerNameInput = finder.findRequiredViewAsType(source, R.id.buyer_name_input, "field 'buyerNameInput'", TextView.class);
    target.phoneNumberText = finder.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", TextView.class);
    // No cast is needed because the field is a plain View.
    target.button = finder.findRequiredView(source, R.id.submit_button, "field 'button'");
    target.vehicleInfo = finder.findRequiredView(source, R.id.vehicle_info, "field 'vehicleInfo'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.coverImage = null;
    target.brandEtcText = null;
    target.priceText = null;
    target.dealerNameText = null;
    target.buyerNameInput = null;
    target.phoneNumberText = null;
    target.button = null;
    target.vehicleInfo = null;

    this.target = null;
  }
}
