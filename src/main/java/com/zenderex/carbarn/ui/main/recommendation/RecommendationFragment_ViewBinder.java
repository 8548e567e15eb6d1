/*
 * Entry point ButterKnife uses for RecommendationFragment; bind creates the binding that fills the
 * fragment's view fields and can later clear them.
 */
package com.zenderex.carbarn.ui.main.recommendation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendationFragment_ViewBinder implements ViewBinder<RecommendationFragment> {
  @Override public Unbinder bind(Finder finder, RecommendationFragment target, Object source) {
    return new RecommendationFragment_ViewBinding<>(target, finder, source);
  }
}
