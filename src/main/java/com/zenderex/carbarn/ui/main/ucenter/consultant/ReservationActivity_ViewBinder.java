/*
 * Answers a bind call for ReservationActivity with a ReservationActivity_ViewBinding, which finds
 * the views at once and later clears them.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservationActivity_ViewBinder implements ViewBinder<ReservationActivity> {
  @Override
  public Unbinder bind(Finder finder, ReservationActivity target, Object source) {
    return new ReservationActivity_ViewBinding<>(target, finder, source);
  }
}
