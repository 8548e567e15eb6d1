/*
 * Fills ReservationActivity's four view fields from the source's layout ids on construction, and
 * nulls them again on unbind.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ReservationActivity_ViewBinding<T extends ReservationActivity> implements Unbinder {
  protected T target;

  public ReservationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the finder fail
    // during construction and names the field in its message.
    target.countText = finder.findRequiredViewAsType(source, R.id.count_text, "field 'countText'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countText = null;
    target.listView = null;
    target.refreshLayout = null;
    target.header = null;

    // Dropping target releases the activity and marks these bindings as cleared.
    this.target = null;
  }
}
