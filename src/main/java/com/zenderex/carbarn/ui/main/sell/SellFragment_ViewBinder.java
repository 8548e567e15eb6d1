/*
 * Factory that ButterKnife calls to bind a SellFragment, returning a new SellFragment_ViewBinding
 * for the given target and source.
 */
package com.zenderex.carbarn.ui.main.sell;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SellFragment_ViewBinder implements ViewBinder<SellFragment> {
  @Override
  public Unbinder bind(Finder finder, SellFragment target, Object source) {
    return new SellFragment_ViewBinding<>(target, finder, source);
  }
}
