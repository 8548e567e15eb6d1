/*
 * Lets ButterKnife bind a PersonalVerifiedActivity by creating a
 * PersonalVerifiedActivity_ViewBinding for the target and source, returned as its Unbinder.
 */
package com.zenderex.carbarn.ui.main.contract;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalVerifiedActivity_ViewBinder implements ViewBinder<PersonalVerifiedActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalVerifiedActivity target, Object source) {
    return new PersonalVerifiedActivity_ViewBinding<>(target, finder, source);
  }
}
