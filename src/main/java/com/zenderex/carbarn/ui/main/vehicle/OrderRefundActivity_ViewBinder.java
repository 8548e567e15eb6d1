/*
 * Butter Knife binder that wraps an OrderRefundActivity in a new OrderRefundActivity_ViewBinding
 * and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderRefundActivity_ViewBinder implements ViewBinder<OrderRefundActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderRefundActivity target, Object source) {
    return new OrderRefundActivity_ViewBinding<>(target, finder, source);
  }
}
