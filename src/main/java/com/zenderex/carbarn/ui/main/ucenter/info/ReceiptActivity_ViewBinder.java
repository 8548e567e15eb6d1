/*
 * Creates a new ReceiptActivity_ViewBinding for each bind call; that binding does the actual view
 * lookups.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiptActivity_ViewBinder implements ViewBinder<ReceiptActivity> {
  @Override
  public Unbinder bind(Finder finder, ReceiptActivity target, Object source) {
    return new ReceiptActivity_ViewBinding<>(target, finder, source);
  }
}
