/*
 * Fills ModelByVehicleActivity's list and header by required lookups in source, which fail at bind
 * time if either id is absent. unbind nulls both fields and the target.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

// Generated code from Butter Knife. Do not modify!
public class ModelByVehicleActivity_ViewBinding<T extends ModelByVehicleActivity> implements Unbinder {
  protected T target;

  public ModelByVehicleActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.modelList = finder.findRequiredViewAsType(source, R.id.model_list, "field 'modelList'", ListView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.modelList = null;
    target.header = null;

    this.target = null;
  }
}
