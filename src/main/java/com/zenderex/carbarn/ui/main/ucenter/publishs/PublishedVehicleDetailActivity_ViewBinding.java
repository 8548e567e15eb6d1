/*
 * Binds the published-vehicle detail screen's views into fields of the target activity, and sends
 * clicks from seven of those views to the activity's single onClick handler. The constructor looks
 * up each view by id in source through Finder, casts it to the declared type and stores it on the
 * target. Views that carry a click handler are also kept in private fields so that unbind can
 * detach their listeners. unbind undoes all of this and then clears target, so it can run only
 * once per binding.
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

public class PublishedVehicleDetailActivity_ViewBinding<T extends PublishedVehicleDetailActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind treats null as "already cleared" and refuses
   * to run again.
   */
  protected T target;

  /**
   * This field and the six like it below hold the raw click views only so unbind can remove their
   * listeners; they are assigned in the constructor and nulled in unbind.
   */
  private View contactSellerButtonView;

  private View contactDealerButtonView;

  private View bookButtonView;

  private View quoteButtonView;

  private View orderButtonView;

  /**
   * contact_button and detail_button_text have no matching field on the target; they are looked up
   * only to receive clicks.
   */
  private View contactButtonView;

  private View detailButtonTextView;

  /**
   * Every lookup here is a required one, so a layout missing any of these ids fails during binding
   * rather than at first use; the description string names the field or method and is used when
   * reporting that failure.
   */
  public PublishedVehicleDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused as scratch for each click-bound view: it is found once, cast into the target field,
    // remembered for unbind, and given a listener.
    View view;
    target.stateText = finder.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", TextView.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    target.sourceImage = finder.findRequiredViewAsType(source, R.id.source_image, "field 'sourceImage'", ImageView.class);
    target.priceText = finder.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.reviewView = finder.findRequiredViewAsType(source, R.id.review_view, "field 'reviewView'", TextView.class);
    target.reviewText = finder.findRequiredViewAsType(source, R.id.review_text, "field 'reviewText'", TextView.class);
    target.contactView = finder.findRequiredViewAsType(source, R.id.contact_view, "field 'contactView'", LinearLayout.class);
    target.sellerFace = finder.findRequiredViewAsType(source, R.id.seller_face, "field 'sellerFace'", SimpleDraweeView.class);
    target.sellerNameText = finder.findRequiredViewAsType(source, R.id.seller_name_text, "field 'sellerNameText'", TextView.class);
    view = finder.findRequiredView(source, R.id.contact_seller_button, "field 'contactSellerButton' and method 'onClick'");
    target.contactSellerButton = finder.castView(view, R.id.contact_seller_button, "field 'contactSellerButton'", Button.class);
    contactSellerButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier posted click
    // is still pending, so a quick double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward the clicked view itself, which is what lets the one handler
        // tell the buttons apart.
        target.onClick(p0);
      }
    });
    target.sellerAddressText = finder.findRequiredViewAsType(source, R.id.seller_address_text, "field 'sellerAddressText'", TextView.class);
    target.sellerView = finder.findRequiredViewAsType(source, R.id.seller_view, "field 'sellerView'", LinearLayout.class);
    target.dealerFace = finder.findRequiredViewAsType(source, R.id.dealer_face, "field 'dealerFace'", SimpleDraweeView.class);
    target.dealerNameText = finder.findRequiredViewAsType(source, R.id.dealer_name_text, "field 'dealerNameText'", TextView.class);
    view = finder.findRequiredView(source, R.id.contact_dealer_button, "field 'contactDealerButton' and method 'onClick'");
    target.contactDealerButton = finder.castView(view, R.id.contact_dealer_button, "field 'contactDealerButton'", Button.class);
    contactDealerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dealerAddressText = finder.findRequiredViewAsType(source, R.id.dealer_address_text, "field 'dealerAddressText'", TextView.class);
    target.reportConditionImage = finder.findRequiredViewAsType(source, R.id.report_condition_image, "field 'reportConditionImage'", ImageView.class);
    target.reportExcludeText = finder.findRequiredViewAsType(source, R.id.report_exclude_text, "field 'reportExcludeText'", TextView.class);
    target.appraiserFace = finder.findRequiredViewAsType(source, R.id.appraiser_face, "field 'appraiserFace'", SimpleDraweeView.class);
    target.appraiserName = finder.findRequiredViewAsType(source, R.id.appraiser_name, "field 'appraiserName'", TextView.class);
    target.caUserLevel = finder.findRequiredViewAsType(source, R.id.ca_user_level, "field 'caUserLevel'", TextView.class);
    target.reportDescriptionText = finder.findRequiredViewAsType(source, R.id.report_description_text, "field 'reportDescriptionText'", TextView.class);
    target.vehicleReportLayout = finder.findRequiredViewAsType(source, R.id.vehicle_report_layout, "field 'vehicleReportLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.book_button, "field 'bookButton' and method 'onClick'");
    // book, quote and order buttons are cast to TextView, unlike the contact buttons, which are
    // cast to Button; the cast type must match the field's declared type.
    target.bookButton = finder.castView(view, R.id.book_button, "field 'bookButton'", TextView.class);
    bookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quote_button, "field 'quoteButton' and method 'onClick'");
    target.quoteButton = finder.castView(view, R.id.quote_button, "field 'quoteButton'", TextView.class);
    quoteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_button, "field 'orderButton' and method 'onClick'");
    target.orderButton = finder.castView(view, R.id.order_button, "field 'orderButton'", TextView.class);
    orderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dealerView is stored as a plain View with no cast.
    target.dealerView = finder.findRequiredView(source, R.id.dealer_view, "field 'dealerView'");
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    view = finder.findRequiredView(source, R.id.contact_button, "method 'onClick'");
    contactButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_button_text, "method 'onClick'");
    detailButtonTextView = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity holds no references to the views once unbound.
    target.stateText = null;
    target.coverImage = null;
    target.brandEtcText = null;
    target.sourceImage = null;
    target.priceText = null;
    target.reviewView = null;
    target.reviewText = null;
    target.contactView = null;
    target.sellerFace = null;
    target.sellerNameText = null;
    target.contactSellerButton = null;
    target.sellerAddressText = null;
    target.sellerView = null;
    target.dealerFace = null;
    target.dealerNameText = null;
    target.contactDealerButton = null;
    target.dealerAddressText = null;
    target.reportConditionImage = null;
    target.reportExcludeText = null;
    target.appraiserFace = null;
    target.appraiserName = null;
    target.caUserLevel = null;
    target.reportDescriptionText = null;
    target.vehicleReportLayout = null;
    target.bookButton = null;
    target.quoteButton = null;
    target.orderButton = null;
    target.dealerView = null;
    target.header = null;

    // Each listener is detached before its reference is dropped, so none of these views can call
    // back into the target after unbind.
    contactSellerButtonView.setOnClickListener(null);
    contactSellerButtonView = null;
    contactDealerButtonView.setOnClickListener(null);
    contactDealerButtonView = null;
    bookButtonView.setOnClickListener(null);
    bookButtonView = null;
    quoteButtonView.setOnClickListener(null);
    quoteButtonView = null;
    orderButtonView.setOnClickListener(null);
    orderButtonView = null;
    contactButtonView.setOnClickListener(null);
    contactButtonView = null;
    detailButtonTextView.setOnClickListener(null);
    detailButtonTextView = null;

    // Done last; from here on any further unbind call throws.
    this.target = null;
  }
}
