/*
 * Finds CityActivity's views in the given source, assigns them to its fields, and sends clicks on
 * the three clickable views to onClick through debouncing listeners. Those three views are also
 * kept in fields so that unbind can detach their listeners. unbind nulls every bound field and the
 * target, and a second call to unbind throws.
 */
package com.zenderex.carbarn.ui.pubs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ralletor.frame.views.listview.LetterListView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the two below it are kept only so that unbind can remove their click listeners.
   */
  private View view2131689818;

  private View view2131689819;

  private View view2131689821;

  public CityActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.gps_button, "field 'gpsButton' and method 'onClick'");
    target.gpsButton = finder.castView(view, R.id.gps_button, "field 'gpsButton'", TextView.class);
    view2131689818 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_location, "field 'currentLocation' and method 'onClick'");
    target.currentLocation = finder.castView(view, R.id.current_location, "field 'currentLocation'", TextView.class);
    view2131689819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.default_location, "field 'defaultLocation' and method 'onClick'");
    target.defaultLocation = finder.castView(view, R.id.default_location, "field 'defaultLocation'", TextView.class);
    view2131689821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no listener, so no extra View field is kept for them.
    target.cityListView = finder.findRequiredViewAsType(source, R.id.city_list_view, "field 'cityListView'", ListView.class);
    target.letterListView = finder.findRequiredViewAsType(source, R.id.letter_list_view, "field 'letterListView'", LetterListView.class);
    target.locationStar = finder.findRequiredViewAsType(source, R.id.location_star, "field 'locationStar'", TextView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gpsButton = null;
    target.currentLocation = null;
    target.defaultLocation = null;
    target.cityListView = null;
    target.letterListView = null;
    target.locationStar = null;
    target.header = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back to the target.
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
    view2131689819.setOnClickListener(null);
    view2131689819 = null;
    view2131689821.setOnClickListener(null);
    view2131689821 = null;

    this.target = null;
  }
}
