/*
 * Attaches ConsultantActivity to its layout with ButterKnife. Ten views go into activity fields:
 * two headers, dealer_name, un_review_view, reviewing_view, review_filed_view, reviewed_view,
 * settled_button, review_text and capacity_assessment_view. Eleven views get debounced listeners,
 * and each passes the tapped view to the activity's single onClick. Two of those views,
 * capacity_assessment_view and settled_button, are fields as well. unbind clears the fields,
 * detaches every listener through the saved views and then nulls target, so it works only once.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ConsultantActivity_ViewBinding<T extends ConsultantActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eleven references is set once in the constructor and read only by unbind, which
   * needs them to remove the listeners.
   */
  private View capacityAssessmentViewView;

  private View settledButtonView;

  private View reviewAgainButtonView;

  private View contactButtonBView;

  private View contactButtonAView;

  private View capacityAssessmentButtonView;

  private View vehcileManageButtonView;

  private View previewButtonView;

  private View settlementButtonView;

  private View ordersButtonView;

  private View reviewButtonView;

  public ConsultantActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // header and headerA are looked up under different ids, and the constructor throws unless both
    // exist and are HeaderViews.
    target.headerA = finder.findRequiredViewAsType(source, R.id.header_a, "field 'headerA'", HeaderView.class);
    View view;
    // The activity field has type View, so no cast can fail here, but the view must still exist.
    view = finder.findRequiredView(source, R.id.capacity_assessment_view, "field 'capacityAssessmentView' and method 'onClick'");
    target.capacityAssessmentView = view;
    capacityAssessmentViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dealerName = finder.findRequiredViewAsType(source, R.id.dealer_name, "field 'dealerName'", TextView.class);
    // un_review_view must be a RelativeLayout, while the next three must be LinearLayouts.
    // Changing one of these root types in the layout makes binding throw here.
    target.unreviewView = finder.findRequiredViewAsType(source, R.id.un_review_view, "field 'unreviewView'", RelativeLayout.class);
    target.reviewingView = finder.findRequiredViewAsType(source, R.id.reviewing_view, "field 'reviewingView'", LinearLayout.class);
    target.reviewFiledView = finder.findRequiredViewAsType(source, R.id.review_filed_view, "field 'reviewFiledView'", LinearLayout.class);
    target.reviewedView = finder.findRequiredViewAsType(source, R.id.reviewed_view, "field 'reviewedView'", LinearLayout.class);
    // settled_button is bound as a plain View, not a Button, so any widget under that id serves as
    // both the field and the click source.
    view = finder.findRequiredView(source, R.id.settled_button, "field 'settledButton' and method 'onClick'");
    target.settledButton = view;
    settledButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reviewText = finder.findRequiredViewAsType(source, R.id.review_text, "field 'reviewText'", TextView.class);
    // From this lookup on, the views are click sources only. The activity never holds them, so the
    // private fields are what carry them to unbind.
    view = finder.findRequiredView(source, R.id.review_again_button, "method 'onClick'");
    reviewAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in order, so if both contact ids were absent, contact_button_b would be the one
    // reported.
    view = finder.findRequiredView(source, R.id.contact_button_b, "method 'onClick'");
    contactButtonBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_button_a, "method 'onClick'");
    contactButtonAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.capacity_assessment_button, "method 'onClick'");
    capacityAssessmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vehcile_manage_button, "method 'onClick'");
    vehcileManageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.preview_button, "method 'onClick'");
    previewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.settlement_button, "method 'onClick'");
    settlementButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orders_button, "method 'onClick'");
    ordersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.review_button, "method 'onClick'");
    reviewButtonView = view;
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
    // target is null after the first unbind, so this throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.headerA = null;
    target.capacityAssessmentView = null;
    target.dealerName = null;
    target.unreviewView = null;
    target.reviewingView = null;
    target.reviewFiledView = null;
    target.reviewedView = null;
    target.settledButton = null;
    target.reviewText = null;

    // Every view that gets a listener in the constructor must appear here. A listener left
    // attached keeps a reference to the activity through the captured target.
    capacityAssessmentViewView.setOnClickListener(null);
    capacityAssessmentViewView = null;
    settledButtonView.setOnClickListener(null);
    settledButtonView = null;
    reviewAgainButtonView.setOnClickListener(null);
    reviewAgainButtonView = null;
    contactButtonBView.setOnClickListener(null);
    contactButtonBView = null;
    contactButtonAView.setOnClickListener(null);
    contactButtonAView = null;
    capacityAssessmentButtonView.setOnClickListener(null);
    capacityAssessmentButtonView = null;
    vehcileManageButtonView.setOnClickListener(null);
    vehcileManageButtonView = null;
    previewButtonView.setOnClickListener(null);
    previewButtonView = null;
    settlementButtonView.setOnClickListener(null);
    settlementButtonView = null;
    ordersButtonView.setOnClickListener(null);
    ordersButtonView = null;
    reviewButtonView.setOnClickListener(null);
    reviewButtonView = null;

    this.target = null;
  }
}
