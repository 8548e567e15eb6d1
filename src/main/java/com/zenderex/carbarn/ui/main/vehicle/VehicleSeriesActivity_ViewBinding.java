/*
 * Assigns the five view fields of a VehicleSeriesActivity by looking up each id in the source
 * through the Finder, and sets them back to null on unbind. Each lookup also passes a field
 * description that the Finder can use when a view is missing or has the wrong type.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleSeriesActivity_ViewBinding<T extends VehicleSeriesActivity> implements Unbinder {
  protected T target;

  public VehicleSeriesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.logoImage = finder.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", SimpleDraweeView.class);
    target.brandNameText = finder.findRequiredViewAsType(source, R.id.brand_name_text, "field 'brandNameText'", TextView.class);
    target.seriesList = finder.findRequiredViewAsType(source, R.id.series_list, "field 'seriesList'", ListView.class);
    target.unlimitedButton = finder.findRequiredViewAsType(source, R.id.unlimited_button, "field 'unlimitedButton'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logoImage = null;
    target.brandNameText = null;
    target.seriesList = null;
    target.unlimitedButton = null;
    target.header = null;

    this.target = null;
  }
}
