/*
 * Fills the six @BindView fields of VehicleConsultantActivity from the source and clears them on
 * unbind. Other fields, such as locationButton and the service objects, are not set here and are
 * assigned in onCreate. The target reference is kept only between bind and unbind. Click listeners
 * are not wired here, because the activity sets them itself in onCreate.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleConsultantActivity_ViewBinding<T extends VehicleConsultantActivity> implements Unbinder {
  protected T target;

  public VehicleConsultantActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the view is missing or has a different
    // type, so the activity never holds a null bound view after binding.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.consultantList = finder.findRequiredViewAsType(source, R.id.list_view, "field 'consultantList'", ListView.class);
    target.nextButton = finder.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
    target.hasdataView = finder.findRequiredViewAsType(source, R.id.hasdata_view, "field 'hasdataView'", LinearLayout.class);
    target.chooseTip = finder.findRequiredViewAsType(source, R.id.choose_tip, "field 'chooseTip'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so calling unbind a second time throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.consultantList = null;
    target.nextButton = null;
    target.hasdataView = null;
    target.chooseTip = null;
    target.header = null;

    this.target = null;
  }
}
