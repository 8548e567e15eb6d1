/*
 * Butter Knife entry point for OrdersActivity: it builds an OrdersActivity_ViewBinding, whose
 * unbind releases the bound views.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrdersActivity_ViewBinder implements ViewBinder<OrdersActivity> {


    @Override
    public Unbinder bind(Finder finder, OrdersActivity target, Object source) {
        return new OrdersActivity_ViewBinding<>(target, finder, source);
    }
}
