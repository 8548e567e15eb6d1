/*
 * Connects a VehicleUsedDetailActivity's view fields to views in its layout and routes clicks on
 * seven views to the activity's single onClick method. The constructor looks up each view by
 * resource id through the Finder and casts it to the field's declared type where one is needed. It
 * also keeps every clickable view in its own field so that unbind can later detach the listeners.
 * unbind is meant to run once after construction: it nulls the activity's view fields, clears the
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;

/**
 * The type parameter lets the same binding fill the fields of VehicleUsedDetailActivity or any
 * subclass of it.
 */
public class VehicleUsedDetailActivity_ViewBinding<T extends VehicleUsedDetailActivity> implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind tells that the bindings were already cleared.
   */
  protected T target;

  /**
   * These fields hold the clickable views so unbind can remove their listeners. The bargain and
   * call-service views have no field on the target, so these fields are the only references kept
   * to them.
   */
  private View returnButtonView;

  private View bookButtonView;

  private View collectButtonView;

  private View shareButtonView;

  private View toPayButtonView;

  private View bargainButtonView;

  private View callServiceView;

  /**
   * source is the object the Finder searches for ids. Each quoted description names the field or
   * method being bound, for use in the error raised when a required id is missing from the layout.
   */
  public VehicleUsedDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The pager is bound without a click handler.
    target.picsViewPager = finder.findRequiredViewAsType(source, R.id.pics_view_pager, "field 'picsViewPager'", ViewPager.class);
    // view is reused as a scratch variable for each clickable view: it is looked up once, cast for
    // the field, stored and given a listener.
    View view = finder.findRequiredView(source, R.id.return_button, "field 'returnButton' and method 'onClick'");
    target.returnButton = finder.castView(view, R.id.return_button, "field 'returnButton'", ImageView.class);
    returnButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so rapid taps reach the activity once. All seven listeners call the same onClick, which has
    // to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.book_button, "field 'bookButton' and method 'onClick'");
    // bookButton is stored as a plain View, so no cast is done here.
    target.bookButton = view;
    bookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.collect_button, "field 'collectButton' and method 'onClick'");
    target.collectButton = finder.castView(view, R.id.collect_button, "field 'collectButton'", ImageView.class);
    collectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'onClick'");
    target.shareButton = finder.castView(view, R.id.share_button, "field 'shareButton'", ImageView.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The following views are display-only and get no listener.
    target.picsCountTip = finder.findRequiredViewAsType(source, R.id.pics_count_tip, "field 'picsCountTip'", TextView.class);
    target.vehicleSource = finder.findRequiredViewAsType(source, R.id.vehicle_source, "field 'vehicleSource'", TextView.class);
    target.vehicleBrandEct = finder.findRequiredViewAsType(source, R.id.vehicle_brand_ect, "field 'vehicleBrandEct'", TextView.class);
    target.vehiclePriceText = finder.findRequiredViewAsType(source, R.id.vehicle_price_text, "field 'vehiclePriceText'", TextView.class);
    target.depositPriceText = finder.findRequiredViewAsType(source, R.id.deposit_price_text, "field 'depositPriceText'", TextView.class);
    target.unbargainTipView = finder.findRequiredViewAsType(source, R.id.unbargain_tip_view, "field 'unbargainTipView'", ImageView.class);
    target.servicePriceText = finder.findRequiredViewAsType(source, R.id.service_price_text, "field 'servicePriceText'", TextView.class);
    view = finder.findRequiredView(source, R.id.to_pay_button, "field 'toPayButton' and method 'onClick'");
    target.toPayButton = finder.castView(view, R.id.to_pay_button, "field 'toPayButton'", TextView.class);
    toPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    target.milageText = finder.findRequiredViewAsType(source, R.id.milage_text, "field 'milageText'", TextView.class);
    target.licenseTimeText = finder.findRequiredViewAsType(source, R.id.license_time_text, "field 'licenseTimeText'", TextView.class);
    target.emissionsText = finder.findRequiredViewAsType(source, R.id.emissions_text, "field 'emissionsText'", TextView.class);
    target.regionText = finder.findRequiredViewAsType(source, R.id.region_text, "field 'regionText'", TextView.class);
    target.reportConditionImage = finder.findRequiredViewAsType(source, R.id.report_condition_image, "field 'reportConditionImage'", ImageView.class);
    target.reportExcludeText = finder.findRequiredViewAsType(source, R.id.report_exclude_text, "field 'reportExcludeText'", TextView.class);
    target.appraiserUserFaceImage = finder.findRequiredViewAsType(source, R.id.appraiser_face, "field 'appraiserUserFaceImage'", SimpleDraweeView.class);
    target.appraiserName = finder.findRequiredViewAsType(source, R.id.appraiser_name, "field 'appraiserName'", TextView.class);
    target.caUserLevel = finder.findRequiredViewAsType(source, R.id.ca_user_level, "field 'caUserLevel'", TextView.class);
    target.reportDescriptionText = finder.findRequiredViewAsType(source, R.id.report_description_text, "field 'reportDescriptionText'", TextView.class);
    target.vehicleReportLayout = finder.findRequiredViewAsType(source, R.id.vehicle_report_layout, "field 'vehicleReportLayout'", LinearLayout.class);
    target.sellerFaceImage = finder.findRequiredViewAsType(source, R.id.seller_face_image, "field 'sellerFaceImage'", SimpleDraweeView.class);
    target.sellerNameText = finder.findRequiredViewAsType(source, R.id.seller_name_text, "field 'sellerNameText'", TextView.class);
    target.sellerSayText = finder.findRequiredViewAsType(source, R.id.seller_say_text, "field 'sellerSayText'", TextView.class);
    target.serviceStateText = finder.findRequiredViewAsType(source, R.id.service_state_text, "field 'serviceStateText'", TextView.class);
    target.gearboxText = finder.findRequiredViewAsType(source, R.id.gearbox_text, "field 'gearboxText'", TextView.class);
    target.isTransferText = finder.findRequiredViewAsType(source, R.id.is_transfer_text, "field 'isTransferText'", TextView.class);
    target.colorText = finder.findRequiredViewAsType(source, R.id.color_text, "field 'colorText'", TextView.class);
    target.vehicleNumberText = finder.findRequiredViewAsType(source, R.id.vehicle_number_text, "field 'vehicleNumberText'", TextView.class);
    target.sellerSayLayout = finder.findRequiredViewAsType(source, R.id.seller_say_layout, "field 'sellerSayLayout'", LinearLayout.class);
    target.stateImage = finder.findRequiredViewAsType(source, R.id.state_image, "field 'stateImage'", ImageView.class);
    // bottomLine and bottomBar are bound as plain Views with no cast.
    target.bottomLine = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomBar = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    // The bargain button is bound only for its click and has no field on the target.
    view = finder.findRequiredView(source, R.id.bargain_button, "method 'onClick'");
    bargainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    // The id is used as it is spelled in the resources; this view too is bound only for its click.
    view = finder.findRequiredView(source, R.id.call_servier, "method 'onClick'");
    callServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Reverses the constructor so the activity no longer holds views after it is torn down.
   */
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, and against an unbind after this method has already nulled
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set on the target is nulled, so the activity keeps no references
    // to the views.
    target.picsViewPager = null;
    target.returnButton = null;
    target.bookButton = null;
    target.collectButton = null;
    target.shareButton = null;
    target.picsCountTip = null;
    target.vehicleSource = null;
    target.vehicleBrandEct = null;
    target.vehiclePriceText = null;
    target.depositPriceText = null;
    target.unbargainTipView = null;
    target.servicePriceText = null;
    target.toPayButton = null;
    target.milageText = null;
    target.licenseTimeText = null;
    target.emissionsText = null;
    target.regionText = null;
    target.reportConditionImage = null;
    target.reportExcludeText = null;
    target.appraiserUserFaceImage = null;
    target.appraiserName = null;
    target.caUserLevel = null;
    target.reportDescriptionText = null;
    target.vehicleReportLayout = null;
    target.sellerFaceImage = null;
    target.sellerNameText = null;
    target.sellerSayText = null;
    target.serviceStateText = null;
    target.gearboxText = null;
    target.isTransferText = null;
    target.colorText = null;
    target.vehicleNumberText = null;
    target.sellerSayLayout = null;
    target.stateImage = null;
    target.bottomLine = null;
    target.bottomBar = null;

    // Each listener is an anonymous class that captures target, so it is cleared before the stored
    // view reference is dropped.
    returnButtonView.setOnClickListener(null);
    returnButtonView = null;
    bookButtonView.setOnClickListener(null);
    bookButtonView = null;
    collectButtonView.setOnClickListener(null);
    collectButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    toPayButtonView.setOnClickListener(null);
    toPayButtonView = null;
    bargainButtonView.setOnClickListener(null);
    bargainButtonView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;

    // Cleared last, so that a repeated call hits the check at the top of this method.
    this.target = null;
  }
}
