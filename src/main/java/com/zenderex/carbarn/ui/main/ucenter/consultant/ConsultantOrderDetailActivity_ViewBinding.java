/*
 * Connects ConsultantOrderDetailActivity's view fields and its click handler to views that a
 * Finder locates in the given source. The constructor assigns every view field; a missing view or
 * one of the wrong type makes the Finder throw instead of leaving a null. It also installs
 * debounced click listeners on four views, and all of them forward to target.onClick, which
 * dispatches on the view id. unbind nulls every field and listener again and may run only once per
 * binding.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ConsultantOrderDetailActivity_ViewBinding<T extends ConsultantOrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * References to the clickable views are kept only so that unbind can detach their listeners.
   */
  private View phoneNumberView;
  private View contactButtonView;
  private View refundButtonView;
  private View vehicleInfoView;

  public ConsultantOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.orderNoText = finder.findRequiredViewAsType(source, R.id.order_no_text, "field 'orderNoText'", TextView.class);
    target.orderStatusText = finder.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.refundStatus = finder.findRequiredViewAsType(source, R.id.refund_status, "field 'refundStatus'", TextView.class);
    target.refundInfo = finder.findRequiredViewAsType(source, R.id.refund_info, "field 'refundInfo'", LinearLayout.class);
    target.dealerNameText = finder.findRequiredViewAsType(source, R.id.dealer_name_text, "field 'dealerNameText'", TextView.class);
    target.buyerNameInput = finder.findRequiredViewAsType(source, R.id.buyer_name_input, "field 'buyerNameInput'", TextView.class);
    // The phone view is both a field and a click target, so it is looked up once and then cast,
    // and the same instance gets the listener.
    View view = finder.findRequiredView(source, R.id.phone_number_text, "field 'phoneNumberText' and method 'onClick'");
    target.phoneNumberText = finder.castView(view, R.id.phone_number_text, "field 'phoneNumberText'", TextView.class);
    phoneNumberView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap does not open two
    // dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pickupTypeInput = finder.findRequiredViewAsType(source, R.id.pickup_type_input, "field 'pickupTypeInput'", TextView.class);
    target.pickupCityInput = finder.findRequiredViewAsType(source, R.id.pickup_city_input, "field 'pickupCityInput'", TextView.class);
    target.remarkText = finder.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", TextView.class);
    target.orderPrice = finder.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.brokerageText = finder.findRequiredViewAsType(source, R.id.brokerage_text, "field 'brokerageText'", TextView.class);
    // The contact, refund and vehicle views have no field in the activity; they are looked up only
    // to receive the shared click handler.
    view = finder.findRequiredView(source, R.id.contact_button, "method 'onClick'");
    contactButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_button, "method 'onClick'");
    refundButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_info, "method 'onClick'");
    vehicleInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already released, so a second unbind throws instead of
    // silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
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
    target.orderPrice = null;
    target.brokerageText = null;

    // Detaching the listeners drops their references to the activity, and nulling the views lets
    // them be released.
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    contactButtonView.setOnClickListener(null);
    contactButtonView = null;
    refundButtonView.setOnClickListener(null);
    refundButtonView = null;
    vehicleInfoView.setOnClickListener(null);
    vehicleInfoView = null;

    // Clearing the target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
