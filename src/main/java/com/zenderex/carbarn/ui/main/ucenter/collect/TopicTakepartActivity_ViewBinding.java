/*
 * Fills TopicTakepartActivity's header, viewPager and indicatorView fields from the layout by id
 * with ButterKnife. It sets no listeners, so unbind only clears those three fields and the target.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.viewpagerindicator.TabPageIndicator;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class TopicTakepartActivity_ViewBinding<T extends TopicTakepartActivity> implements Unbinder {
  protected T target;

  /**
   * target need not be final here because no listener captures it. Each lookup throws if its id is
   * absent or the view is of another type.
   */
  public TopicTakepartActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicatorView = finder.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", TabPageIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.viewPager = null;
    target.indicatorView = null;

    this.target = null;
  }
}
