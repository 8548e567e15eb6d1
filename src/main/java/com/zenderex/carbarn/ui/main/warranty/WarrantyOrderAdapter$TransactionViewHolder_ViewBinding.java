/*
 * Fills a warranty order row holder with its time, state, type, warranty info block, goods name,
 * order number and price views, found by id in the source, and drops them all on unbind.
 * retailPriceInfo is fetched as a plain View; the other views are checked against their declared
 * types.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;

public class WarrantyOrderAdapter$TransactionViewHolder_ViewBinding<T extends WarrantyOrderAdapter.TransactionViewHolder> implements Unbinder {
  protected T target;

  public WarrantyOrderAdapter$TransactionViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Any missing id fails construction, with the field named in the error message.
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.state = finder.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.typeText = finder.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
    target.warrantyInfo = finder.findRequiredViewAsType(source, R.id.warranty_info, "field 'warrantyInfo'", LinearLayout.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.orderNumber = finder.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.retailPrice = finder.findRequiredViewAsType(source, R.id.retail_price, "field 'retailPrice'", TextView.class);
    target.retailPriceInfo = finder.findRequiredView(source, R.id.retail_price_info, "field 'retailPriceInfo'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.state = null;
    target.typeText = null;
    target.warrantyInfo = null;
    target.brandEtcText = null;
    target.orderNumber = null;
    target.retailPrice = null;
    target.retailPriceInfo = null;

    // Clearing target as well releases the holder from this binding.
    this.target = null;
  }
}
