/*
 * Looks up the six @BindView fields of VehiclePicterusUploadActivity by id and casts them to their
 * types; findRequiredViewAsType is used for each, so a missing or wrongly typed view stops
 * binding. unbind() sets those fields back to null once.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehiclePicterusUploadActivity_ViewBinding<T extends VehiclePicterusUploadActivity> implements Unbinder {
  protected T target;

  public VehiclePicterusUploadActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.gridList = finder.findRequiredViewAsType(source, R.id.grid_list, "field 'gridList'", GridView.class);
    target.saveButton = finder.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    target.countTip = finder.findRequiredViewAsType(source, R.id.count_tip, "field 'countTip'", TextView.class);
    target.textTip = finder.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.gridList = null;
    target.saveButton = null;
    target.countTip = null;
    target.textTip = null;
    target.header = null;

    // Dropping the reference lets the activity be released and marks this binding as used up.
    this.target = null;
  }
}
