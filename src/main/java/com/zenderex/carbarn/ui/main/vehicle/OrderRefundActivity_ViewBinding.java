/*
 * Copies OrderRefundActivity's refund status, refund cause, list and header views out of a source
 * into the activity's fields, and clears them again on unbind. All lookups happen once in the
 * constructor. unbind nulls every field and then drops the target reference, so calling it a
 * second time throws instead of passing silently.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class OrderRefundActivity_ViewBinding<T extends OrderRefundActivity> implements Unbinder {
  protected T target;

  public OrderRefundActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. The quoted string names the field in the error raised when the id
    // is absent from the source or the view is not of the given class.
    target.refundStatus = finder.findRequiredViewAsType(source, R.id.refund_status, "field 'refundStatus'", TextView.class);
    target.refundCause = finder.findRequiredViewAsType(source, R.id.refund_cause, "field 'refundCause'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refundStatus = null;
    target.refundCause = null;
    target.listView = null;
    target.header = null;

    // Clearing the target is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
