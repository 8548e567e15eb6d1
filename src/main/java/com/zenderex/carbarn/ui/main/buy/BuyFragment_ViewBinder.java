/*
 * ButterKnife factory for BuyFragment: each bind call returns a new binding that fills the
 * fragment's view fields.
 */
package com.zenderex.carbarn.ui.main.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyFragment_ViewBinder implements ViewBinder<BuyFragment> {
  @Override
  public Unbinder bind(Finder finder, BuyFragment target, Object source) {
    return new BuyFragment_ViewBinding<>(target, finder, source);
  }
}
