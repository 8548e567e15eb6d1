/*
 * Butter Knife binder that wraps a ComplaintActivity in a new ComplaintActivity_ViewBinding, whose
 * constructor does the view lookups, and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ComplaintActivity_ViewBinder implements ViewBinder<ComplaintActivity> {
  @Override
  public Unbinder bind(Finder finder, ComplaintActivity target, Object source) {
    return new ComplaintActivity_ViewBinding<>(target, finder, source);
  }
}
