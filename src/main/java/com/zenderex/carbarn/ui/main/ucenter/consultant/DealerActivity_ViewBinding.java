/*
 * Fills DealerActivity's bound view fields from the inflated layout and attaches its two @OnClick
 * handlers, then undoes both in unbind. The constructor looks each view up by id through the
 * Finder; unbind nulls the same fields, detaches the two listeners and drops the target, so the
 * binding can be released once only.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

//Generated code from Butter Knife. Do not modify!
public class DealerActivity_ViewBinding<T extends DealerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the service-call button.
   */
  private View callServerView;

  /**
   * Kept so unbind can detach the listener from the location button.
   */
  private View locationView;

  public DealerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field or method in that error.
    target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.locationText = finder.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
    target.viewSwitcher = finder.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
    target.tipText = finder.findRequiredView(source, R.id.tip_text, "field 'tipText'");
    target.nameText = finder.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.addressText = finder.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.settledView = finder.findRequiredViewAsType(source, R.id.settled_view, "field 'settledView'", LinearLayout.class);
    target.callButton = finder.findRequiredView(source, R.id.call_button, "field 'callButton'");
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    view = finder.findRequiredView(source, R.id.call_servier_button, "method 'onClick'");
    callServerView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards to the activity's single
    // onClick, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loaction_button, "method 'onClick'");
    locationView = view;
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
    // target is nulled at the end, so a second unbind fails here instead of writing to fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.locationText = null;
    target.viewSwitcher = null;
    target.refreshLayout = null;
    target.tipText = null;
    target.nameText = null;
    target.addressText = null;
    target.settledView = null;
    target.callButton = null;
    target.header = null;

    callServerView.setOnClickListener(null);
    callServerView = null;
    locationView.setOnClickListener(null);
    locationView = null;

    this.target = null;
  }
}
