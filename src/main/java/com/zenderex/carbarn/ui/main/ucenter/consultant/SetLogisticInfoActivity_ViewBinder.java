/*
 * Answers a bind call for SetLogisticInfoActivity with a SetLogisticInfoActivity_ViewBinding,
 * which finds the views and later clears them.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetLogisticInfoActivity_ViewBinder implements ViewBinder<SetLogisticInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, SetLogisticInfoActivity target, Object source) {
    return new SetLogisticInfoActivity_ViewBinding<>(target, finder, source);
  }
}
