/*
 * Lets ButterKnife bind an UcenterFragment. Each bind call returns a new
 * UcenterFragment_ViewBinding built from the target, the finder and the source.
 */
package com.zenderex.carbarn.ui.main.ucenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UcenterFragment_ViewBinder implements ViewBinder<UcenterFragment> {
  @Override
  public Unbinder bind(Finder finder, UcenterFragment target, Object source) {
    return new UcenterFragment_ViewBinding<>(target, finder, source);
  }
}
