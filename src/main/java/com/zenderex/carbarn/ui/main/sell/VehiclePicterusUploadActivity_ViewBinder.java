/*
 * Creates a VehiclePicterusUploadActivity_ViewBinding for the target and source and returns it as
 * the Unbinder.
 */
package com.zenderex.carbarn.ui.main.sell;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VehiclePicterusUploadActivity_ViewBinder implements ViewBinder<VehiclePicterusUploadActivity> {
  @Override
  public Unbinder bind(Finder finder, VehiclePicterusUploadActivity target, Object source) {
    return new VehiclePicterusUploadActivity_ViewBinding<>(target, finder, source);
  }
}
