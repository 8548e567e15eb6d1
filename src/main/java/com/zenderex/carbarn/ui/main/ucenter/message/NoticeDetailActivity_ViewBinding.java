/*
 * Looks up the activity's title, date, content and header views by id, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.zenderex.carbarn.ui.main.ucenter.message;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class NoticeDetailActivity_ViewBinding<T extends NoticeDetailActivity> implements Unbinder {
  protected T target;

  public NoticeDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name appears in
    // the error raised when it does not.
    target.titleText = finder.findRequiredViewAsType(source, R.id.message_title, "field 'titleText'", TextView.class);
    target.dateText = finder.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.contentText = finder.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.dateText = null;
    target.contentText = null;
    target.header = null;

    this.target = null;
  }
}
