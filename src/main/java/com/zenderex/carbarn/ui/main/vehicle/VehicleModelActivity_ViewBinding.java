/*
 * Looks up the model screen's list, input field, save button and header in the source and stores
 * them in the activity's fields before onCreate uses them. unbind nulls the four fields and then
 * the target, so the activity stops holding its views and a second call throws.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleModelActivity_ViewBinding<T extends VehicleModelActivity> implements Unbinder {
  protected T target;

  public VehicleModelActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required: an absent id or a mismatched class fails here, naming the quoted
    // field in the message.
    target.modelList = finder.findRequiredViewAsType(source, R.id.model_list, "field 'modelList'", ListView.class);
    target.modelInput = finder.findRequiredViewAsType(source, R.id.model_input, "field 'modelInput'", EditText.class);
    target.saveButton = finder.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.modelList = null;
    target.modelInput = null;
    target.saveButton = null;
    target.header = null;

    // With the target cleared, the null check above rejects any further unbind.
    this.target = null;
  }
}
