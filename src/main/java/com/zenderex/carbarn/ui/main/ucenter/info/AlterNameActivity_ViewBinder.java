/*
 * Lets ButterKnife bind an AlterNameActivity by creating an AlterNameActivity_ViewBinding that
 * resolves the activity's views from the given source.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlterNameActivity_ViewBinder implements ViewBinder<AlterNameActivity> {
  @Override
  public Unbinder bind(Finder finder, AlterNameActivity target, Object source) {
    return new AlterNameActivity_ViewBinding<>(target, finder, source);
  }
}
