/*
 * Gives ButterKnife a binder for PublishedVehicleDetailActivity that builds its binding object
 * from the finder, target and source.
 */
package com.zenderex.carbarn.ui.main.ucenter.publishs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishedVehicleDetailActivity_ViewBinder implements ViewBinder<PublishedVehicleDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishedVehicleDetailActivity target, Object source) {
    return new PublishedVehicleDetailActivity_ViewBinding<>(target, finder, source);
  }
}
