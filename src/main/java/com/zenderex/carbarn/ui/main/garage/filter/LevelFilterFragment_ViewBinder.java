/*
 * Passes LevelFilterFragment, the finder and the source view to LevelFilterFragment_ViewBinding,
 * which binds the views in its constructor and is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LevelFilterFragment_ViewBinder implements ViewBinder<com.zenderex.carbarn.ui.main.garage.filter.LevelFilterFragment> {
  @Override
  public Unbinder bind(Finder finder, com.zenderex.carbarn.ui.main.garage.filter.LevelFilterFragment target, Object source) {
    return new com.zenderex.carbarn.ui.main.garage.filter.LevelFilterFragment_ViewBinding<>(target, finder, source);
  }
}
