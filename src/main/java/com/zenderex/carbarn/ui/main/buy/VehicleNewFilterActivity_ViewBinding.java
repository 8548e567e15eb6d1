/*
 * Fills VehicleNewFilterActivity's header, price and gearbox groups, level grid and save button
 * from the source in the constructor, and nulls them in unbind. The activity's onCreate reads
 * header, levelList and saveButton right after binding, so binding has to come first. Unbinding
 * twice throws because target is cleared on the first call.
 */
package com.zenderex.carbarn.ui.main.buy;

import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.RadioGroup;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleNewFilterActivity_ViewBinding<T extends VehicleNewFilterActivity> implements Unbinder {
  protected T target;

  public VehicleNewFilterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.priceGroup = finder.findRequiredViewAsType(source, R.id.price_group, "field 'priceGroup'", RadioGroup.class);
    target.levelList = finder.findRequiredViewAsType(source, R.id.level_list, "field 'levelList'", GridView.class);
    target.gearboxGroup = finder.findRequiredViewAsType(source, R.id.gearbox_group, "field 'gearboxGroup'", RadioGroup.class);
    target.saveButton = finder.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.priceGroup = null;
    target.levelList = null;
    target.gearboxGroup = null;
    target.saveButton = null;
    target.header = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
