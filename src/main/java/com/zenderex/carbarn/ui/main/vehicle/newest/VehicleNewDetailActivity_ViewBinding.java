/*
 * Connects a VehicleNewDetailActivity to its inflated layout. The constructor looks up each view
 * by id through the Finder, casts it and stores it in the target's field, and gives four views
 * debouncing click listeners that forward to target.onClick. Those four views are also kept here
 * so that unbind can detach their listeners. unbind then nulls every field it set and drops the
 * target, so a second unbind throws.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleNewDetailActivity_ViewBinding<T extends VehicleNewDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The four fields below keep the clickable views until unbind, because like and
   * start_servier_button have no field on the target to reach them by.
   */
  private View view2131690252;

  private View view2131690250;

  private View view2131690256;

  private View view2131689782;

  /**
   * Each description string names the field or method the view belongs to, for the error raised
   * when a required view is absent.
   */
  public VehicleNewDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.modelName = finder.findRequiredViewAsType(source, R.id.model_name, "field 'modelName'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.referencePrice = finder.findRequiredViewAsType(source, R.id.reference_price, "field 'referencePrice'", TextView.class);
    target.color = finder.findRequiredViewAsType(source, R.id.color, "field 'color'", TextView.class);
    target.mContainer = finder.findRequiredViewAsType(source, R.id.image_container, "field 'mContainer'", LinearLayout.class);
    // Looked up as a plain View first because the same view is both stored as a TextView field and
    // given a click listener.
    view = finder.findRequiredView(source, R.id.more_config_view, "field 'moreConfigView' and method 'onClick'");
    target.moreConfigView = finder.castView(view, R.id.more_config_view, "field 'moreConfigView'", TextView.class);
    view2131690252 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipView = finder.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TextView.class);
    view = finder.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'onClick'");
    target.buyButton = finder.castView(view, R.id.buy_button, "field 'buyButton'", TextView.class);
    view2131690250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.likeText = finder.findRequiredViewAsType(source, R.id.like_text, "field 'likeText'", TextView.class);
    target.lostBeadText = finder.findRequiredViewAsType(source, R.id.lost_bead_text, "field 'lostBeadText'", TextView.class);
    target.lostBeadList = finder.findRequiredViewAsType(source, R.id.lost_bead_list, "field 'lostBeadList'", ListView.class);
    // like has only a click binding: no field on the target is set for it.
    view = finder.findRequiredView(source, R.id.like, "method 'onClick'");
    view2131690256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_servier_button, "method 'onClick'");
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called again after the bindings have been cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.modelName = null;
    target.price = null;
    target.referencePrice = null;
    target.color = null;
    target.mContainer = null;
    target.moreConfigView = null;
    target.tipView = null;
    target.buyButton = null;
    target.likeText = null;
    target.lostBeadText = null;
    target.lostBeadList = null;

    // Detaching the listeners removes their references to the target along with its fields.
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690250.setOnClickListener(null);
    view2131690250 = null;
    view2131690256.setOnClickListener(null);
    view2131690256 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;

    this.target = null;
  }
}
