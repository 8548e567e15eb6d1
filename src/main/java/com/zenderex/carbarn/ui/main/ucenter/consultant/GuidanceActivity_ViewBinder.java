/*
 * Butter Knife binder entry for GuidanceActivity: bind creates a GuidanceActivity_ViewBinding that
 * assigns the views and acts as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

//Generated code from Butter Knife. Do not modify!
public final class GuidanceActivity_ViewBinder implements ViewBinder<GuidanceActivity> {
  @Override public Unbinder bind(Finder finder, GuidanceActivity target, Object source) {
    return new GuidanceActivity_ViewBinding<>(target, finder, source);
  }
}
