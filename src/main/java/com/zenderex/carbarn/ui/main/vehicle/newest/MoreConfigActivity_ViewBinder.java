/*
 * Binds a MoreConfigActivity by creating a MoreConfigActivity_ViewBinding, which assigns its views
 * and is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreConfigActivity_ViewBinder implements ViewBinder<MoreConfigActivity> {
  @Override public Unbinder bind(Finder finder, MoreConfigActivity target, Object source) {
    return new MoreConfigActivity_ViewBinding<>(target, finder, source);
  }
}
