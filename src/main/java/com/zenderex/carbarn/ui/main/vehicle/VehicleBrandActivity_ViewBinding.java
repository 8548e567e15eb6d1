/*
 * Looks up the brand screen's list, letter index, unlimited-brand button and header in the source
 * and stores them in the activity's fields. unbind nulls those fields and drops the target, so the
 * activity no longer holds the views, and a repeated unbind throws.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralletor.frame.views.listview.LetterListView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleBrandActivity_ViewBinding<T extends VehicleBrandActivity> implements Unbinder {
  protected T target;

  public VehicleBrandActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of the wrong class fails at this point,
    // naming the quoted field, before onCreate goes on to use the views.
    target.brandList = finder.findRequiredViewAsType(source, R.id.brand_list, "field 'brandList'", ListView.class);
    target.letterList = finder.findRequiredViewAsType(source, R.id.letter_list, "field 'letterList'", LetterListView.class);
    target.unlimitedButton = finder.findRequiredViewAsType(source, R.id.unlimited_button, "field 'unlimitedButton'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandList = null;
    target.letterList = null;
    target.unlimitedButton = null;
    target.header = null;

    // Nulling the target here is what makes the check above catch a second call.
    this.target = null;
  }
}
