/*
 * Supplies ButterKnife's ViewBinder for this activity: bind hands the target, finder and source to
 * ConsultantAssistSettledActivity_ViewBinding, which performs the lookups and is returned as the
 * Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultantAssistSettledActivity_ViewBinder implements ViewBinder<ConsultantAssistSettledActivity> {
  @Override public Unbinder bind(Finder finder, ConsultantAssistSettledActivity target, Object source) {
    return new ConsultantAssistSettledActivity_ViewBinding<>(target, finder, source);
  }
}
