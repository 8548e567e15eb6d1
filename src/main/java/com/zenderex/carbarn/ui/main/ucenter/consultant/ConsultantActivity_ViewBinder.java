/*
 * Gives ButterKnife a ConsultantActivity_ViewBinding, which binds the activity's annotated views
 * and click handlers from the given source.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultantActivity_ViewBinder implements ViewBinder<ConsultantActivity> {
  @Override
  public Unbinder bind(Finder finder, ConsultantActivity target, Object source) {
    return new ConsultantActivity_ViewBinding<>(target, finder, source);
  }
}
