/*
 * Assigns TopicItemFragment's image and text fields by view id, checking each view's type, and
 * sets both back to null on unbind.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;

public class TopicItemFragment_ViewBinding<T extends TopicItemFragment> implements Unbinder {
  protected T target;

  public TopicItemFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.text = null;

    this.target = null;
  }
}
