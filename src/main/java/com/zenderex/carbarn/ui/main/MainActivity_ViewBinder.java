/*
 * Gives ButterKnife a binder for MainActivity; each bind call returns a new
 * MainActivity_ViewBinding built from the target, finder and source.
 */
package com.zenderex.carbarn.ui.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
