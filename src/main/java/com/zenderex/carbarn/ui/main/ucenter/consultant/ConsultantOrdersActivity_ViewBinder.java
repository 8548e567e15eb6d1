/*
 * Connects ConsultantOrdersActivity to its ButterKnife binding: bind creates a
 * ConsultantOrdersActivity_ViewBinding for the target and returns it as the Unbinder that later
 * clears the view fields.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultantOrdersActivity_ViewBinder implements ViewBinder<ConsultantOrdersActivity> {
  @Override
  public Unbinder bind(Finder finder, ConsultantOrdersActivity target, Object source) {
    return new ConsultantOrdersActivity_ViewBinding<>(target, finder, source);
  }
}
