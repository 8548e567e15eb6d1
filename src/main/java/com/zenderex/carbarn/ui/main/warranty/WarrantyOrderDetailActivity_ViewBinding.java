/*
 * Links WarrantyOrderDetailActivity's annotated fields to the views of its layout, and undoes that
 * link. The constructor looks up each id in source through the finder, casts the view and stores
 * it on the target. The three clickable views also get a DebouncingOnClickListener that calls
 * target.onViewClicked, and they are kept in private fields. unbind nulls every target field,
 * removes those three listeners and clears the target, so it can run only once.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class WarrantyOrderDetailActivity_ViewBinding<T extends WarrantyOrderDetailActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View warrantyDetailView;

  private View contactDealerView;

  private View claimsButtonView;

  public WarrantyOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails, quoting the field description, if the id is missing or the view
    // has the wrong type, so a layout change must keep these ids and view types.
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.typeName = finder.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.warrantyInfo = finder.findRequiredView(source, R.id.warranty_info, "field 'warrantyInfo'");
    target.selectButton = finder.findRequiredViewAsType(source, R.id.select_button, "field 'selectButton'", TextView.class);
    target.brandEtc = finder.findRequiredViewAsType(source, R.id.brand_etc, "field 'brandEtc'", TextView.class);
    target.orderNumber = finder.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.buyerName = finder.findRequiredViewAsType(source, R.id.buyer_name, "field 'buyerName'", TextView.class);
    target.phoneNumber = finder.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    // Clickable views are looked up once as plain views and then cast for the field, so the same
    // view object receives both the field value and the listener.
    view = finder.findRequiredView(source, R.id.warranty_detail, "field 'warrantyDetail' and method 'onViewClicked'");
    target.warrantyDetail = finder.castView(view, R.id.warranty_detail, "field 'warrantyDetail'", LinearLayout.class);
    warrantyDetailView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing the rest
    // to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.retailPrice = finder.findRequiredViewAsType(source, R.id.retail_price, "field 'retailPrice'", TextView.class);
    target.retailPriceInfo = finder.findRequiredViewAsType(source, R.id.retail_price_info, "field 'retailPriceInfo'", LinearLayout.class);
    target.dealerName = finder.findRequiredViewAsType(source, R.id.dealer_name, "field 'dealerName'", TextView.class);
    target.dealerInfo = finder.findRequiredViewAsType(source, R.id.dealer_info, "field 'dealerInfo'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.contact_dealer, "field 'contactDealer' and method 'onViewClicked'");
    target.contactDealer = finder.castView(view, R.id.contact_dealer, "field 'contactDealer'", TextView.class);
    contactDealerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.claims_button, "field 'claimsButton' and method 'onViewClicked'");
    target.claimsButton = finder.castView(view, R.id.claims_button, "field 'claimsButton'", TextView.class);
    claimsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionBar = finder.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", LinearLayout.class);
    // swipe_target is bound as the EmptyDataBehaviorView that the activity hands to
    // OrderDetailBehavior.
    target.emptyDataBehaviorView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyDataBehaviorView'", EmptyDataBehaviorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.time = null;
    target.state = null;
    target.typeName = null;
    target.warrantyInfo = null;
    target.selectButton = null;
    target.brandEtc = null;
    target.orderNumber = null;
    target.buyerName = null;
    target.phoneNumber = null;
    target.warrantyDetail = null;
    target.retailPrice = null;
    target.retailPriceInfo = null;
    target.dealerName = null;
    target.dealerInfo = null;
    target.contactDealer = null;
    target.claimsButton = null;
    target.actionBar = null;
    target.emptyDataBehaviorView = null;

    // Removing the listeners cuts the link from the views back to the target activity.
    warrantyDetailView.setOnClickListener(null);
    warrantyDetailView = null;
    contactDealerView.setOnClickListener(null);
    contactDealerView = null;
    claimsButtonView.setOnClickListener(null);
    claimsButtonView = null;
    this.target = null;
  }
}
