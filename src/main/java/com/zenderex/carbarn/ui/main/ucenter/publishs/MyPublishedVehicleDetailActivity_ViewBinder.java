/*
 * Creates a MyPublishedVehicleDetailActivity_ViewBinding for the target, which binds the
 * activity's annotated views and its click handler from the given source.
 */
package com.zenderex.carbarn.ui.main.ucenter.publishs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPublishedVehicleDetailActivity_ViewBinder implements ViewBinder<MyPublishedVehicleDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MyPublishedVehicleDetailActivity target, Object source) {
    return new MyPublishedVehicleDetailActivity_ViewBinding<>(target, finder, source);
  }
}
