/*
 * Gives ButterKnife a factory that creates the DefaultSelectActivity_ViewBinding, which fills the
 * activity's view fields.
 */
package com.zenderex.carbarn.prolate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DefaultSelectActivity_ViewBinder implements ViewBinder<DefaultSelectActivity> {
  @Override public Unbinder bind(Finder finder, DefaultSelectActivity target, Object source) {
    return new DefaultSelectActivity_ViewBinding<>(target, finder, source);
  }
}
