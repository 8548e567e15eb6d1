/*
 * Butter Knife entry point for ConsultantApplyActivity: bind builds a
 * ConsultantApplyActivity_ViewBinding, which does the lookups and listeners, and returns it as the
 * Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultantApplyActivity_ViewBinder implements ViewBinder<ConsultantApplyActivity> {
  @Override
  public Unbinder bind(Finder finder, ConsultantApplyActivity target, Object source) {
    return new ConsultantApplyActivity_ViewBinding<>(target, finder, source);
  }
}
