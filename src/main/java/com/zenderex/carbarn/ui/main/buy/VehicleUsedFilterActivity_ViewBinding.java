/*
 * Fills the activity's bound view fields, attaches click handlers to the city and save buttons,
 * and undoes both on unbind. The constructor looks up each view by id from the given source. It
 * fails if a view is missing or has the wrong type. Both button clicks go through debouncing
 * listeners to the activity's onClick. unbind nulls the fields and listeners and can succeed only
 * once.
 */
package com.zenderex.carbarn.ui.main.buy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.RadioGroup;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleUsedFilterActivity_ViewBinding<T extends VehicleUsedFilterActivity>
    implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View cityButtonView;

  private View saveButtonView;

  public VehicleUsedFilterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each id must exist in the source with the stated type. The quoted text names the field in
    // the failure message.
    target.cityText = finder.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", TextView.class);
    target.priceGroup = finder.findRequiredViewAsType(source, R.id.price_group, "field 'priceGroup'", RadioGroup.class);
    target.ageGroup = finder.findRequiredViewAsType(source, R.id.age_group, "field 'ageGroup'", RadioGroup.class);
    target.mileageGroup = finder.findRequiredViewAsType(source, R.id.mileage_group, "field 'mileageGroup'", RadioGroup.class);
    target.enginesizeGroup = finder.findRequiredViewAsType(source, R.id.enginesize_group, "field 'enginesizeGroup'", RadioGroup.class);
    target.gearboxGroup = finder.findRequiredViewAsType(source, R.id.gearbox_group, "field 'gearboxGroup'", RadioGroup.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    view = finder.findRequiredView(source, R.id.city_button, "method 'onClick'");
    cityButtonView = view;
    // Forwards the click to onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_button, "method 'onClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cityText = null;
    target.priceGroup = null;
    target.ageGroup = null;
    target.mileageGroup = null;
    target.enginesizeGroup = null;
    target.gearboxGroup = null;
    target.header = null;

    // Clearing the listeners removes the views' references to the listeners that capture target.
    cityButtonView.setOnClickListener(null);
    cityButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    this.target = null;
  }
}
