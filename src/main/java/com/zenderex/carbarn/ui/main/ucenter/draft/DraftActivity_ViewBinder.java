/*
 * Lets ButterKnife bind a DraftActivity by creating a DraftActivity_ViewBinding that looks up the
 * activity's views from the given source.
 */
package com.zenderex.carbarn.ui.main.ucenter.draft;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DraftActivity_ViewBinder implements ViewBinder<DraftActivity> {
  @Override
  public Unbinder bind(Finder finder, DraftActivity target, Object source) {
    return new DraftActivity_ViewBinding<>(target, finder, source);
  }
}
