/*
 * Fills PreviewTopicTakepartActivity's header and detailView fields with the views found by id in
 * the source, and sets them back to null on unbind.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class PreviewTopicTakepartActivity_ViewBinding<T extends PreviewTopicTakepartActivity> implements Unbinder {
  protected T target;

  public PreviewTopicTakepartActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required. The quoted field name goes into the error raised when the id is
    // missing or the view has another type.
    target.detailView = finder.findRequiredViewAsType(source, R.id.detail_view, "field 'detailView'", TopicTakepartDetailView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. It nulls target at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailView = null;
    target.header = null;

    this.target = null;
  }
}
