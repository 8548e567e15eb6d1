/*
 * Wires the activity's annotated view fields and click targets. The constructor looks up each view
 * in source through the finder, assigns the activity's fields, and attaches a debouncing click
 * listener to the five clickable views, each forwarding to target.onClick. References to those
 * five views are kept so unbind can detach their listeners. unbind clears the fields, the
 * listeners and the target in that order and refuses to run a second time.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleNewOrdersDetailsActivity_ViewBinding<T extends VehicleNewOrdersDetailsActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These five fields hold the views that received click listeners, two of which have no activity
   * field, so unbind can still reach them.
   */
  private View view2131689687;

  private View view2131690232;

  private View view2131689677;

  private View view2131689675;

  private View view2131690270;

  public VehicleNewOrdersDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the view is looked up only
    // once.
    View view;
    // Required lookups raise an error naming the quoted field when the view is missing or of
    // another type.
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.nameVerifiedButton = finder.findRequiredViewAsType(source, R.id.name_verified_button, "field 'nameVerifiedButton'", LinearLayout.class);
    target.orderNoText = finder.findRequiredViewAsType(source, R.id.order_no_text, "field 'orderNoText'", TextView.class);
    target.orderStatusText = finder.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.refundStatus = finder.findRequiredViewAsType(source, R.id.refund_status, "field 'refundStatus'", TextView.class);
    target.refundInfo = finder.findRequiredViewAsType(source, R.id.refund_info, "field 'refundInfo'", LinearLayout.class);
    target.dealerNameText = finder.findRequiredViewAsType(source, R.id.dealer_name_text, "field 'dealerNameText'", TextView.class);
    target.buyerNameInput = finder.findRequiredViewAsType(source, R.id.buyer_name_input, "field 'buyerNameInput'", TextView.class);
    target.phoneNumberText = finder.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", TextView.class);
    target.pickupTypeInput = finder.findRequiredViewAsType(source, R.id.pickup_type_input, "field 'pickupTypeInput'", TextView.class);
    target.pickupCityInput = finder.findRequiredViewAsType(source, R.id.pickup_city_input, "field 'pickupCityInput'", TextView.class);
    target.remarkText = finder.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", TextView.class);
    // Found as a plain View first because it serves both the field cast next and the click
    // listener below.
    view = finder.findRequiredView(source, R.id.logistics_button, "field 'logisticsButton' and method 'onClick'");
    target.logisticsButton = finder.castView(view, R.id.logistics_button, "field 'logisticsButton'", Button.class);
    view2131690232 = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, across all
    // bound views, before passing it to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.congruence_button, "field 'congruenceButton' and method 'onClick'");
    target.congruenceButton = finder.castView(view, R.id.congruence_button, "field 'congruenceButton'", Button.class);
    view2131690270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_button, "field 'contactButton' and method 'onClick'");
    target.contactButton = finder.castView(view, R.id.contact_button, "field 'contactButton'", Button.class);
    view2131689687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderPrice = finder.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    // The refund button and vehicle info are click-only, so only the listener reference is kept
    // and no activity field is set.
    view = finder.findRequiredView(source, R.id.refund_button, "method 'onClick'");
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_info, "method 'onClick'");
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor assigned so the activity stops reaching views after
    // unbinding.
    target.header = null;
    target.nameVerifiedButton = null;
    target.orderNoText = null;
    target.orderStatusText = null;
    target.coverImage = null;
    target.brandEtcText = null;
    target.priceText = null;
    target.refundStatus = null;
    target.refundInfo = null;
    target.dealerNameText = null;
    target.buyerNameInput = null;
    target.phoneNumberText = null;
    target.pickupTypeInput = null;
    target.pickupCityInput = null;
    target.remarkText = null;
    target.logisticsButton = null;
    target.congruenceButton = null;
    target.contactButton = null;
    target.orderPrice = null;

    // Listeners are removed so the views no longer hold the activity through the forwarding
    // callbacks.
    view2131690232.setOnClickListener(null);
    view2131690232 = null;
    view2131690270.setOnClickListener(null);
    view2131690270 = null;
    view2131689687.setOnClickListener(null);
    view2131689687 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;

    // Cleared last, after fields and listeners, so the already-cleared check only trips once
    // teardown has finished.
    this.target = null;
  }
}
