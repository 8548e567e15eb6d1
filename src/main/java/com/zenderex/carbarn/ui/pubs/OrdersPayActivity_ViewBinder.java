/*
 * Supplies ButterKnife with a factory that builds an OrdersPayActivity_ViewBinding for a target
 * and its view source.
 */
package com.zenderex.carbarn.ui.pubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrdersPayActivity_ViewBinder implements ViewBinder<OrdersPayActivity> {
  @Override
  public Unbinder bind(Finder finder, OrdersPayActivity target, Object source) {
    return new OrdersPayActivity_ViewBinding<>(target, finder, source);
  }
}
