/*
 * Finds the four @BindView views of ConsultantPreviewsActivity in the given source and writes them
 * into its package-private fields, then clears them on unbind. Every lookup happens in the
 * constructor, so all four fields are set by the time ButterKnife.bind returns in onCreate.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ConsultantPreviewsActivity_ViewBinding<T extends ConsultantPreviewsActivity> implements Unbinder {
  protected T target;

  public ConsultantPreviewsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type, and the
    // quoted field name appears in that error.
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.emptyBehavor = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavor'", EmptyDataBehaviorView.class);
    target.loadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'loadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.listView = null;
    target.emptyBehavor = null;
    target.loadLayout = null;

    this.target = null;
  }
}
