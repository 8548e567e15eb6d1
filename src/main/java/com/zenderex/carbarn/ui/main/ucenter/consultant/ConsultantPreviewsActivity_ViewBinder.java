/*
 * Connects ConsultantPreviewsActivity to its ButterKnife binding: bind creates a
 * ConsultantPreviewsActivity_ViewBinding for the target and returns it as the Unbinder that clears
 * its view fields.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultantPreviewsActivity_ViewBinder implements ViewBinder<ConsultantPreviewsActivity> {
  @Override
  public Unbinder bind(Finder finder, ConsultantPreviewsActivity target, Object source) {
    return new ConsultantPreviewsActivity_ViewBinding<>(target, finder, source);
  }
}
