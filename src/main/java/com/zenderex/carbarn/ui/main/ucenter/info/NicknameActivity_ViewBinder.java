/*
 * Creates a new NicknameActivity_ViewBinding for each bind call; that binding does the actual view
 * lookups.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NicknameActivity_ViewBinder implements ViewBinder<NicknameActivity> {
  @Override
  public Unbinder bind(Finder finder, NicknameActivity target, Object source) {
    return new NicknameActivity_ViewBinding<>(target, finder, source);
  }
}
