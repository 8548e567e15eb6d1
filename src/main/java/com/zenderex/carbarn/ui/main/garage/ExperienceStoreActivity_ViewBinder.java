/*
 * Creates an ExperienceStoreActivity_ViewBinding for the target, which looks up the views in
 * source at once and is returned as the Unbinder that clears them.
 */
package com.zenderex.carbarn.ui.main.garage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExperienceStoreActivity_ViewBinder implements ViewBinder<ExperienceStoreActivity> {
  @Override public Unbinder bind(Finder finder, ExperienceStoreActivity target, Object source) {
    return new ExperienceStoreActivity_ViewBinding<>(target, finder, source);
  }
}
