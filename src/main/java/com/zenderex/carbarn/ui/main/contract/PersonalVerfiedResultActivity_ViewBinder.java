/*
 * Lets ButterKnife bind a PersonalVerfiedResultActivity by creating a
 * PersonalVerfiedResultActivity_ViewBinding for the target and source, returned as its Unbinder.
 */
package com.zenderex.carbarn.ui.main.contract;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalVerfiedResultActivity_ViewBinder implements ViewBinder<PersonalVerfiedResultActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalVerfiedResultActivity target, Object source) {
    return new PersonalVerfiedResultActivity_ViewBinding<>(target, finder, source);
  }
}
