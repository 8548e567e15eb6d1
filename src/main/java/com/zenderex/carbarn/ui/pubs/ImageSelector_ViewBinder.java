/*
 * Lets ButterKnife bind an ImageSelector by returning an ImageSelector_ViewBinding built from the
 * given finder and source.
 */
package com.zenderex.carbarn.ui.pubs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageSelector_ViewBinder implements ViewBinder<ImageSelector> {
  @Override public Unbinder bind(Finder finder, ImageSelector target, Object source) {
    return new ImageSelector_ViewBinding<>(target, finder, source);
  }
}
