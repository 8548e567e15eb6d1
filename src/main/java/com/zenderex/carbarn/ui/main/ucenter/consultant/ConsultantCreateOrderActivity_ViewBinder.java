/*
 * Factory that Butter Knife looks up to bind ConsultantCreateOrderActivity; bind only creates the
 * matching ConsultantCreateOrderActivity_ViewBinding, which does all view lookup and listener
 * wiring.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ConsultantCreateOrderActivity_ViewBinder implements ViewBinder<ConsultantCreateOrderActivity> {
  @Override public Unbinder bind(Finder finder, ConsultantCreateOrderActivity target, Object source) {
    return new ConsultantCreateOrderActivity_ViewBinding<>(target, finder, source);
  }
}
