/*
 * Butter Knife binder entry for DealerActivity: bind creates a DealerActivity_ViewBinding, which
 * does the lookups and wiring and serves as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

//Generated code from Butter Knife. Do not modify!
public final class DealerActivity_ViewBinder implements ViewBinder<DealerActivity> {
  @Override public Unbinder bind(Finder finder, DealerActivity target, Object source) {
    return new DealerActivity_ViewBinding<>(target, finder, source);
  }
}
