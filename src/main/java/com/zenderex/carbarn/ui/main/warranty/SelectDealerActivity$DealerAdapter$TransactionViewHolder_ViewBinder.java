/*
 * Binds the dealer list row holder's views by returning a new binding that fills them from the
 * source; that binding is the Unbinder that clears them later.
 */
package com.zenderex.carbarn.ui.main.warranty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectDealerActivity$DealerAdapter$TransactionViewHolder_ViewBinder implements ViewBinder<SelectDealerActivity.DealerAdapter.TransactionViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectDealerActivity.DealerAdapter.TransactionViewHolder target, Object source) {
    return new SelectDealerActivity$DealerAdapter$TransactionViewHolder_ViewBinding<>(target, finder, source);
  }
}
