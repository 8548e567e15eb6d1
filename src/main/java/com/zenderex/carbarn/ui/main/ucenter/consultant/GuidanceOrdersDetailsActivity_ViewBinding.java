/*
 * Attaches the order detail screen's views to the fields of a GuidanceOrdersDetailsActivity and
 * routes the clicks of ten views to its one onClick method, which receives the clicked view and
 * must tell the sources apart by it. The constructor finds each view by id in the source. Typed
 * lookups and castView throw when a view is absent or of another class; untyped lookups throw only
 * when it is absent. Each clickable view is also kept in a private field here so that unbind can
 * detach its listener. Unbind then clears the activity's fields and this binding's own, and works
 * only once.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class GuidanceOrdersDetailsActivity_ViewBinding<T extends GuidanceOrdersDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views held only so unbind can reach them. Contact, refund and vehicle info have no
   * field on the activity, so these are the binding's only references to them.
   */
  private View logisticsButtonView;
  private View setLogisticsButtonView;
  private View freightButtonView;
  private View depositPactImageView;
  private View transferVoucherImageView;
  private View settlementButtonView;
  private View helpButtonView;
  private View contactButtonView;
  private View refundButtonView;
  private View vehicleInfoView;

  public GuidanceOrdersDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in a fixed order, and the first missing or mistyped view throws, leaving only
    // the fields assigned before it set on the activity.
    target.orderNoText = finder.findRequiredViewAsType(source, R.id.order_no_text, "field 'orderNoText'", TextView.class);
    target.orderStatusText = finder.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    // coverImage must be a SimpleDraweeView, the Fresco image view, because the activity's field
    // has that type.
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    // The input fields are checked only as TextView, so any subclass such as an EditText passes
    // the type check.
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
    // actionBar and the other untyped fields below accept whatever view class carries the id.
    target.actionBar = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");

    // view is reused for each clickable lookup: the same found view goes into the activity field
    // and into this binding's field before its listener is set.
    View view;
    view = finder.findRequiredView(source, R.id.logistics_button, "field 'logisticsButton' and method 'onClick'");
    target.logisticsButton = view;
    logisticsButtonView = view;
    // The debouncing listener skips further taps until a re-enable it posts to the main thread has
    // run, then forwards the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor argument captured by the listener, so the view keeps the
        // activity reachable until unbind removes the listener.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_logistics_button, "field 'setLogisticsButton' and method 'onClick'");
    target.setLogisticsButton = view;
    setLogisticsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // refundInfo and helpInfo are plain views, while refundStatus must be a TextView.
    target.refundInfo = finder.findRequiredView(source, R.id.refund_info, "field 'refundInfo'");
    target.refundStatus = finder.findRequiredViewAsType(source, R.id.refund_status, "field 'refundStatus'", TextView.class);
    view = finder.findRequiredView(source, R.id.freight_button, "field 'freightButton' and method 'onClick'");
    target.freightButton = view;
    freightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.helpInfo = finder.findRequiredView(source, R.id.help_info, "field 'helpInfo'");
    // The image is found untyped and then cast, so the lookup's error message names both the field
    // and the onClick method, while the cast still checks for SimpleDraweeView.
    view = finder.findRequiredView(source, R.id.deposit_pact_image, "field 'depositPactImage' and method 'onClick'");
    target.depositPactImage = finder.castView(view, R.id.deposit_pact_image, "field 'depositPactImage'", SimpleDraweeView.class);
    depositPactImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.transfer_voucher_image, "field 'transferVoucherImage' and method 'onClick'");
    target.transferVoucherImage = finder.castView(view, R.id.transfer_voucher_image, "field 'transferVoucherImage'", SimpleDraweeView.class);
    transferVoucherImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setAccountTip = finder.findRequiredViewAsType(source, R.id.set_account_tip, "field 'setAccountTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.settlement_button, "field 'settlementButton' and method 'onClick'");
    target.settlementButton = view;
    settlementButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_button, "field 'helpButton' and method 'onClick'");
    target.helpButton = view;
    helpButtonView = view;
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
    // The next three views only take clicks: each is found by id but never stored on the activity.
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
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are nulled first, so the activity keeps no references to these views after
    // unbinding.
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
    target.logisticsButton = null;
    target.setLogisticsButton = null;
    target.refundInfo = null;
    target.refundStatus = null;
    target.freightButton = null;
    target.helpInfo = null;
    target.depositPactImage = null;
    target.transferVoucherImage = null;
    target.setAccountTip = null;
    target.settlementButton = null;
    target.helpButton = null;
    target.onlinePay = null;
    target.payPriceText = null;
    target.payTypeView = null;
    target.payType = null;
    target.header = null;

    // Each listener is removed before the reference is dropped; the listeners capture the
    // activity, so leaving them on the views would keep it reachable through them.
    logisticsButtonView.setOnClickListener(null);
    logisticsButtonView = null;
    setLogisticsButtonView.setOnClickListener(null);
    setLogisticsButtonView = null;
    freightButtonView.setOnClickListener(null);
    freightButtonView = null;
    depositPactImageView.setOnClickListener(null);
    depositPactImageView = null;
    transferVoucherImageView.setOnClickListener(null);
    transferVoucherImageView = null;
    settlementButtonView.setOnClickListener(null);
    settlementButtonView = null;
    helpButtonView.setOnClickListener(null);
    helpButtonView = null;
    contactButtonView.setOnClickListener(null);
    contactButtonView = null;
    refundButtonView.setOnClickListener(null);
    refundButtonView = null;
    vehicleInfoView.setOnClickListener(null);
    vehicleInfoView = null;

    this.target = null;
  }
}
