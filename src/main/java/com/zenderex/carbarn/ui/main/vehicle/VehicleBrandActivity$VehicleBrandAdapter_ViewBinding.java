/*
 * Looks up the brand row's initials text, logo, brand name and divider in a source and stores them
 * in the adapter's fields; unbind nulls them. The adapter has a single set of these fields, so
 * each binding replaces the references stored by the one before.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;

public class VehicleBrandActivity$VehicleBrandAdapter_ViewBinding<T extends VehicleBrandActivity.VehicleBrandAdapter> implements Unbinder {
  protected T target;

  public VehicleBrandActivity$VehicleBrandAdapter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.initialsText = finder.findRequiredViewAsType(source, R.id.initials_text, "field 'initialsText'", TextView.class);
    target.logoImage = finder.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", ImageView.class);
    target.brandNameText = finder.findRequiredViewAsType(source, R.id.brand_name_text, "field 'brandNameText'", TextView.class);
    // The divider is fetched as a plain View with no type check, matching its View field.
    target.lineView = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.initialsText = null;
    target.logoImage = null;
    target.brandNameText = null;
    target.lineView = null;

    this.target = null;
  }
}
