/*
 * Lets ButterKnife bind an AlterPasswordActivity by creating the AlterPasswordActivity_ViewBinding
 * that resolves the activity's bound views from the given source.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlterPasswordActivity_ViewBinder implements ViewBinder<AlterPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, AlterPasswordActivity target, Object source) {
    return new AlterPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
