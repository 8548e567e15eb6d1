/*
 * Hands ButterKnife a factory that builds an ImageViewer_ViewBinding for a given target and view
 * source; that binding then does the actual lookups.
 */
package com.zenderex.carbarn.ui.pubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageViewer_ViewBinder implements ViewBinder<ImageViewer> {
  @Override
  public Unbinder bind(Finder finder, ImageViewer target, Object source) {
    return new ImageViewer_ViewBinding<>(target, finder, source);
  }
}
