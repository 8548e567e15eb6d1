/*
 * Looks up an ImageViewer's pager, counter and header views by id and assigns them to its fields,
 * then clears them again on unbind. The constructor does every lookup at once. unbind may run only
 * once, after which the target reference is dropped.
 */
package com.zenderex.carbarn.ui.pubs;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.ScrollAbleViewPager;

public class ImageViewer_ViewBinding<T extends ImageViewer> implements Unbinder {
  protected T target;

  public ImageViewer_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not of the requested
    // class; the quoted string names the field in that failure message.
    target.picsViewPager = finder.findRequiredViewAsType(source, R.id.pics_view_pager, "field 'picsViewPager'", ScrollAbleViewPager.class);
    target.countTip = finder.findRequiredViewAsType(source, R.id.count_tip, "field 'countTip'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picsViewPager = null;
    target.countTip = null;
    target.header = null;

    this.target = null;
  }
}
