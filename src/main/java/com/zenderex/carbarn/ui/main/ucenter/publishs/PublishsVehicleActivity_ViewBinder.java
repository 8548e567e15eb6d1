/*
 * Lets ButterKnife bind PublishsVehicleActivity by building a PublishsVehicleActivity_ViewBinding,
 * which does the lookups, and returning it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.publishs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishsVehicleActivity_ViewBinder implements ViewBinder<PublishsVehicleActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishsVehicleActivity target, Object source) {
    return new PublishsVehicleActivity_ViewBinding<>(target, finder, source);
  }
}
