/*
 * Wires the used-vehicle order details screen's views into the activity's fields and click
 * handling, then undoes that on request. The constructor looks up each view by resource id through
 * the Finder and writes it straight into a field of the target. Seven clickable views get a
 * DebouncingOnClickListener that forwards the clicked view to the single target.onClick. Those
 * seven views are also kept in private fields here so unbind can detach their listeners.
 * Construction must come first, and unbind may then run once: it nulls every target field, clears
 * each listener and drops the target, and any later call throws IllegalStateException.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleUsedOrdersDetailsActivity_ViewBinding<T extends VehicleUsedOrdersDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that bindings were
   * already cleared.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can reach each clickable view and remove its listener,
   * even though some of them have no matching field on the target.
   */
  private View payButtonView;

  private View logisticsButtonView;

  private View cancelButtonView;

  private View callServierButtonView;

  private View contactButtonView;

  private View refundButtonView;

  private View vehicleInfoView;

  /**
   * Every lookup is a required one; the description string passed with each id names the field or
   * method that needed the view, so a failed lookup can report it.
   */
  public VehicleUsedOrdersDetailsActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    // The AsType lookups cast the found view to the given class, so a layout whose view has a
    // different type fails here rather than at first use.
    target.orderNoText = finder.findRequiredViewAsType(source, R.id.order_no_text, "field 'orderNoText'", TextView.class);
    target.orderStatusText = finder.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.buyerNameInput = finder.findRequiredViewAsType(source, R.id.buyer_name_input, "field 'buyerNameInput'", TextView.class);
    target.phoneNumberText = finder.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", TextView.class);
    target.pickupTypeInput = finder.findRequiredViewAsType(source, R.id.pickup_type_input, "field 'pickupTypeInput'", TextView.class);
    target.pickupCityInput = finder.findRequiredViewAsType(source, R.id.pickup_city_input, "field 'pickupCityInput'", TextView.class);
    target.depositText = finder.findRequiredViewAsType(source, R.id.deposit_text, "field 'depositText'", TextView.class);
    target.balanceText = finder.findRequiredViewAsType(source, R.id.balance_text, "field 'balanceText'", TextView.class);
    target.infoText = finder.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
    target.srcImage = finder.findRequiredViewAsType(source, R.id.src_image, "field 'srcImage'", ImageView.class);
    target.takeTypeTip = finder.findRequiredViewAsType(source, R.id.take_type_tip, "field 'takeTypeTip'", TextView.class);
    target.freightText = finder.findRequiredViewAsType(source, R.id.freight_text, "field 'freightText'", TextView.class);
    target.servicePriceText = finder.findRequiredViewAsType(source, R.id.service_price_text, "field 'servicePriceText'", TextView.class);
    // The action bar is bound as a plain View with no type check, since only View operations are
    // expected on it.
    target.actionBar = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    // One local is reused for each clickable view: the same instance goes to the target field, to
    // the private field used by unbind, and receives the listener.
    View view = finder.findRequiredView(source, R.id.pay_button, "field 'payButton' and method 'onClick'");
    target.payButton = view;
    payButtonView = view;
    // Each listener captures target, and every clickable view routes to the same onClick, which
    // receives the clicked view so it can tell the buttons apart; the debouncing base class holds
    // back repeated taps arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logistics_button, "field 'logisticsButton' and method 'onClick'");
    target.logisticsButton = view;
    logisticsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refundInfo = finder.findRequiredView(source, R.id.refund_info, "field 'refundInfo'");
    target.refundStatus = finder.findRequiredViewAsType(source, R.id.refund_status, "field 'refundStatus'", TextView.class);
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = view;
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_servier_button, "field 'callServierButton' and method 'onClick'");
    target.callServierButton = view;
    callServierButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.onlinePay = finder.findRequiredView(source, R.id.online_pay, "field 'onlinePay'");
    target.payPriceText = finder.findRequiredViewAsType(source, R.id.pay_price_text, "field 'payPriceText'", TextView.class);
    target.payTypeView = finder.findRequiredView(source, R.id.pay_type_view, "field 'payTypeView'");
    target.payType = finder.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // The contact, refund and vehicle info views bind only a click handler, with no target field,
    // so the activity can reach them only through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.contact_button, "method 'onClick'");
    contactButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_button, "method 'onClick'");
    refundButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehicle_info, "method 'onClick'");
    vehicleInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check and every following assignment use
    // one consistent reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.orderNoText = null;
    target.orderStatusText = null;
    target.coverImage = null;
    target.brandEtcText = null;
    target.priceText = null;
    target.buyerNameInput = null;
    target.phoneNumberText = null;
    target.pickupTypeInput = null;
    target.pickupCityInput = null;
    target.depositText = null;
    target.balanceText = null;
    target.infoText = null;
    target.srcImage = null;
    target.takeTypeTip = null;
    target.freightText = null;
    target.servicePriceText = null;
    target.actionBar = null;
    target.payButton = null;
    target.logisticsButton = null;
    target.refundInfo = null;
    target.refundStatus = null;
    target.cancelButton = null;
    target.callServierButton = null;
    target.onlinePay = null;
    target.payPriceText = null;
    target.payTypeView = null;
    target.payType = null;
    target.header = null;

    // Listeners are removed because each anonymous listener holds the target; leaving them would
    // keep the activity reachable from views that outlive the binding.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    logisticsButtonView.setOnClickListener(null);
    logisticsButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    callServierButtonView.setOnClickListener(null);
    callServierButtonView = null;
    contactButtonView.setOnClickListener(null);
    contactButtonView = null;
    refundButtonView.setOnClickListener(null);
    refundButtonView = null;
    vehicleInfoView.setOnClickListener(null);
    vehicleInfoView = null;

    // Clearing the target last marks this binding as finished, so a repeated unbind hits the
    // IllegalStateException above instead of touching nulled view fields.
    this.target = null;
  }
}
