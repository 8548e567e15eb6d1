/*
 * Hands BrandFilterFragment, the finder and the source view to BrandFilterFragment_ViewBinding,
 * whose constructor does the view lookups and which is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandFilterFragment_ViewBinder implements ViewBinder<com.zenderex.carbarn.ui.main.garage.filter.BrandFilterFragment> {
  @Override
  public Unbinder bind(Finder finder, com.zenderex.carbarn.ui.main.garage.filter.BrandFilterFragment target, Object source) {
    return new com.zenderex.carbarn.ui.main.garage.filter.BrandFilterFragment_ViewBinding<>(target, finder, source);
  }
}
