/*
 * Lets the binding library create an ApplySuccessActivity_ViewBinding for an activity and a view
 * source, returned as the Unbinder that later clears its fields.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplySuccessActivity_ViewBinder implements ViewBinder<ApplySuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplySuccessActivity target, Object source) {
    return new ApplySuccessActivity_ViewBinding<>(target, finder, source);
  }
}
