/*
 * Returns a new binding for a warranty order row holder; it finds the row's views in the source
 * and acts as the Unbinder that releases them.
 */
package com.zenderex.carbarn.ui.main.warranty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WarrantyOrderAdapter$TransactionViewHolder_ViewBinder implements ViewBinder<WarrantyOrderAdapter.TransactionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WarrantyOrderAdapter.TransactionViewHolder target, Object source) {
    return new WarrantyOrderAdapter$TransactionViewHolder_ViewBinding<>(target, finder, source);
  }
}
