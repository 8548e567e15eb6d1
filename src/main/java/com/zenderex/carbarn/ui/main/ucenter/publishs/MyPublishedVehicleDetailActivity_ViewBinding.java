/*
 * Wires the views of a MyPublishedVehicleDetailActivity layout into the activity's fields and
 * connects its three clickable views to the activity's onClick. The constructor does every lookup
 * at once against the given source through the Finder, and each required lookup fails, quoting its
 * field description, when the id is absent. The three click targets are also kept in private
 * fields so that unbind can detach their listeners later. unbind reverses this work and may run
 * only once per binding: it clears each assigned field, detaches the listeners and then drops the
 * target.
 */
package com.zenderex.carbarn.ui.main.ucenter.publishs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class MyPublishedVehicleDetailActivity_ViewBinding<T extends MyPublishedVehicleDetailActivity>
    implements Unbinder {
  /**
   * Set once by the constructor and nulled at the end of unbind, so a null value marks a binding
   * that has already been cleared.
   */
  protected T target;

  /**
   * Raw view found for the contact button, kept here so unbind can remove its listener after the
   * target's own field has been nulled.
   */
  private View contactConsultantButtonView;

  /**
   * Raw submit view, kept for the same listener removal in unbind.
   */
  private View submitButtonView;

  /**
   * Raw settlement view, kept for the same listener removal in unbind.
   */
  private View settlementButtonView;

  /**
   * The type parameter lets a subclass of the activity be bound by the same code, and target is
   * final so the anonymous listeners below can capture it.
   */
  public MyPublishedVehicleDetailActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.stateText =
        finder.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.priceText =
        finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.detailButtonText =
        finder.findRequiredViewAsType(source, R.id.detail_button_text, "field 'detailButtonText'", TextView.class);
    target.allPriceText = finder.findRequiredViewAsType(source, R.id.all_price_text, "field 'allPriceText'", TextView.class);
    target.depositText = finder.findRequiredViewAsType(source, R.id.deposit_text, "field 'depositText'", TextView.class);
    target.balanceDueText = finder.findRequiredViewAsType(source, R.id.balance_due_text, "field 'balanceDueText'", TextView.class);
    target.priceView =
        finder.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", LinearLayout.class);
    target.reviewView =
        finder.findRequiredViewAsType(source, R.id.review_view, "field 'reviewView'", TextView.class);
    target.reviewText =
        finder.findRequiredViewAsType(source, R.id.review_text, "field 'reviewText'", TextView.class);
    target.consultantFace = finder.findRequiredViewAsType(source, R.id.consultant_face, "field 'consultantFace'", SimpleDraweeView.class);
    target.consultantNameText = finder.findRequiredViewAsType(source, R.id.consultant_name_text, "field 'consultantNameText'", TextView.class);
    // The description names both the field and the method because this one view serves both. The
    // uncast view is taken first so it can be stored for unbinding and given a listener, and only
    // then is it cast for the typed field.
    View view = finder.findRequiredView(source, R.id.contact_consultant_button, "field 'contactConsultantButton' and method 'onClick'");
    target.contactConsultantButton = finder.castView(view, R.id.contact_consultant_button, "field 'contactConsultantButton'", Button.class);
    contactConsultantButtonView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely. All three listeners
    // call the same target.onClick and pass the clicked view, so the target tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.consultantAddressText = finder.findRequiredViewAsType(source, R.id.consultant_address_text, "field 'consultantAddressText'", TextView.class);
    target.consultantView =
        finder.findRequiredViewAsType(source, R.id.consultant_view, "field 'consultantView'", LinearLayout.class);
    target.dealerFace = finder.findRequiredViewAsType(source, R.id.dealer_face, "field 'dealerFace'", SimpleDraweeView.class);
    target.dealerNameText = finder.findRequiredViewAsType(source, R.id.dealer_name_text, "field 'dealerNameText'", TextView.class);
    target.dealerAddressText = finder.findRequiredViewAsType(source, R.id.dealer_address_text, "field 'dealerAddressText'", TextView.class);
    target.dealerView =
        finder.findRequiredViewAsType(source, R.id.dealer_view, "field 'dealerView'", LinearLayout.class);
    target.reportConditionImage = finder.findRequiredViewAsType(source, R.id.report_condition_image, "field 'reportConditionImage'", ImageView.class);
    target.reportExcludeText = finder.findRequiredViewAsType(source, R.id.report_exclude_text, "field 'reportExcludeText'", TextView.class);
    target.appraiserFace = finder.findRequiredViewAsType(source, R.id.appraiser_face, "field 'appraiserFace'", SimpleDraweeView.class);
    target.appraiserName = finder.findRequiredViewAsType(source, R.id.appraiser_name, "field 'appraiserName'", TextView.class);
    target.caUserLevel = finder.findRequiredViewAsType(source, R.id.ca_user_level, "field 'caUserLevel'", TextView.class);
    target.reportDescriptionText = finder.findRequiredViewAsType(source, R.id.report_description_text, "field 'reportDescriptionText'", TextView.class);
    target.vehicleReportLayout =
        finder.findRequiredViewAsType(source, R.id.vehicle_report_layout, "field 'vehicleReportLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClick'");
    target.submitButton = finder.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up without a type, so this field receives a plain View.
    target.settlementInfo = finder.findRequiredView(source, R.id.settlement_info, "field 'settlementInfo'");
    target.setAccountTip = finder.findRequiredViewAsType(source, R.id.set_account_tip, "field 'setAccountTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.settlement_button, "field 'settlementButton' and method 'onClick'");
    // Assigned without castView, so settlementButton holds the view as a plain View rather than a
    // Button.
    target.settlementButton = view;
    settlementButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header =
        finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing each field assigned in the constructor drops the activity's references to its
    // views. Any field added to the constructor needs a matching line here.
    target.stateText = null;
    target.coverImage = null;
    target.brandEtcText = null;
    target.priceText = null;
    target.detailButtonText = null;
    target.allPriceText = null;
    target.depositText = null;
    target.balanceDueText = null;
    target.priceView = null;
    target.reviewView = null;
    target.reviewText = null;
    target.consultantFace = null;
    target.consultantNameText = null;
    target.contactConsultantButton = null;
    target.consultantAddressText = null;
    target.consultantView = null;
    target.dealerFace = null;
    target.dealerNameText = null;
    target.dealerAddressText = null;
    target.dealerView = null;
    target.reportConditionImage = null;
    target.reportExcludeText = null;
    target.appraiserFace = null;
    target.appraiserName = null;
    target.caUserLevel = null;
    target.reportDescriptionText = null;
    target.vehicleReportLayout = null;
    target.submitButton = null;
    target.settlementInfo = null;
    target.setAccountTip = null;
    target.settlementButton = null;
    target.header = null;

    // Listeners are removed through the views saved in the private fields, because the matching
    // target fields were already nulled above.
    contactConsultantButtonView.setOnClickListener(null);
    contactConsultantButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    settlementButtonView.setOnClickListener(null);
    settlementButtonView = null;

    // Nulled last, so the guard at the top trips only after everything above has run.
    this.target = null;
  }
}
