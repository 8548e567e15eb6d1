/*
 * Creates the binding that fills an OrderNewActivity's view fields from the given source and
 * returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderNewActivity_ViewBinder implements ViewBinder<OrderNewActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderNewActivity target, Object source) {
    return new OrderNewActivity_ViewBinding<>(target, finder, source);
  }
}
