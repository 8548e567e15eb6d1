/*
 * Implements ButterKnife's ViewBinder for this activity by creating a
 * ConsultantOrderDetailActivity_ViewBinding, whose Unbinder releases the views.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultantOrderDetailActivity_ViewBinder implements ViewBinder<ConsultantOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, ConsultantOrderDetailActivity target, Object source) {
    return new ConsultantOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
