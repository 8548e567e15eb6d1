/*
 * Answers a bind call for SetFreightActivity with a SetFreightActivity_ViewBinding, which finds
 * its views and later clears them.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetFreightActivity_ViewBinder implements ViewBinder<SetFreightActivity> {
  @Override
  public Unbinder bind(Finder finder, SetFreightActivity target, Object source) {
    return new SetFreightActivity_ViewBinding<>(target, finder, source);
  }
}
