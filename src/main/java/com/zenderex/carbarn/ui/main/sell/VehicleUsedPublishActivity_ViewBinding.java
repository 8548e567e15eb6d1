/*
 * Connects a VehicleUsedPublishActivity to the views of a layout. The constructor looks up each
 * view by resource id through the ButterKnife Finder, stores it in the matching target field, and
 * attaches a debouncing click listener to eleven of those views; each listener forwards the click
 * to target.onClick. The eleven clickable views are also kept in private fields so that unbind can
 * detach their listeners later. Construction must come first. unbind then clears the target's
 * fields, the listeners and the target itself, and it can succeed only once.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

/**
 * The type parameter lets a subclass of the activity reuse this binding. Because the fields are
 * written directly on target from this package, they cannot be private in the activity.
 */
public class VehicleUsedPublishActivity_ViewBinding<T extends VehicleUsedPublishActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.drivingLicenseButton because unbind nulls that field before it removes
   * listeners. The same reason applies to the other ten View fields below.
   */
  private View drivingLicenseButtonView;

  private View registerCertificateButtonView;

  private View insuranceExpiredTimeButtonView;

  private View inspectionExpiredTimeButtonView;

  private View saveButtonView;

  private View brandEtcButtonView;

  private View regionButtonView;

  private View licenseTimeButtonView;

  private View serviceStateButtonView;

  private View uploadImageButtonView;

  private View nextButtonView;

  /**
   * source is whatever the Finder searches, such as the activity or its root view. A lookup whose
   * id is absent throws an exception that names the field, so every id listed here must exist in
   * the layout.
   */
  public VehicleUsedPublishActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. A view of a different class from the one
    // given makes the cast fail, and the description string appears in the error message.
    target.coverImage = finder.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", SimpleDraweeView.class);
    target.coverButtonImage = finder.findRequiredViewAsType(source, R.id.cover_button_image, "field 'coverButtonImage'", ImageView.class);
    target.countText = finder.findRequiredViewAsType(source, R.id.count_text, "field 'countText'", TextView.class);
    target.drivingLicenseImage = finder.findRequiredViewAsType(source, R.id.driving_license_image, "field 'drivingLicenseImage'", SimpleDraweeView.class);
    target.picButtonImage = finder.findRequiredViewAsType(source, R.id.pic_button_image, "field 'picButtonImage'", ImageView.class);
    // Clickable views are fetched first as plain View, so one reference can both fill the typed
    // field through castView and receive the listener. The description names both the field and
    // onClick for any error message.
    View view = finder.findRequiredView(source, R.id.driving_license_button, "field 'drivingLicenseButton' and method 'onClick'");
    target.drivingLicenseButton = finder.castView(view, R.id.driving_license_button, "field 'drivingLicenseButton'", RelativeLayout.class);
    // Stored for unbind, which still needs this view after target.drivingLicenseButton has been
    // set to null.
    drivingLicenseButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before handling of the previous click
    // is re-enabled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so the activity must tell them apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    target.registerCertificateImage = finder.findRequiredViewAsType(source, R.id.register_certificate_image, "field 'registerCertificateImage'", SimpleDraweeView.class);
    target.registerButtonImage = finder.findRequiredViewAsType(source, R.id.register_button_image, "field 'registerButtonImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.register_certificate_button, "field 'registerCertificateButton' and method 'onClick'");
    target.registerCertificateButton = finder.castView(view, R.id.register_certificate_button, "field 'registerCertificateButton'", RelativeLayout.class);
    registerCertificateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.insuranceExpiredTimeText = finder.findRequiredViewAsType(source, R.id.insurance_expired_time_text, "field 'insuranceExpiredTimeText'", TextView.class);
    view = finder.findRequiredView(source, R.id.insurance_expired_time_button, "field 'insuranceExpiredTimeButton' and method 'onClick'");
    target.insuranceExpiredTimeButton = finder.castView(view, R.id.insurance_expired_time_button, "field 'insuranceExpiredTimeButton'", LinearLayout.class);
    insuranceExpiredTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inspectionExpiredTimeText = finder.findRequiredViewAsType(source, R.id.inspection_expired_time_text, "field 'inspectionExpiredTimeText'", TextView.class);
    view = finder.findRequiredView(source, R.id.inspection_expired_time_button, "field 'inspectionExpiredTimeButton' and method 'onClick'");
    target.inspectionExpiredTimeButton = finder.castView(view, R.id.inspection_expired_time_button, "field 'inspectionExpiredTimeButton'", LinearLayout.class);
    inspectionExpiredTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.descriptionInput = finder.findRequiredViewAsType(source, R.id.description_input, "field 'descriptionInput'", EditText.class);
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.brandEtcText = finder.findRequiredViewAsType(source, R.id.brand_etc_text, "field 'brandEtcText'", TextView.class);
    view = finder.findRequiredView(source, R.id.brand_etc_button, "field 'brandEtcButton' and method 'onClick'");
    target.brandEtcButton = finder.castView(view, R.id.brand_etc_button, "field 'brandEtcButton'", LinearLayout.class);
    brandEtcButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.regionText = finder.findRequiredViewAsType(source, R.id.region_text, "field 'regionText'", TextView.class);
    view = finder.findRequiredView(source, R.id.region_button, "field 'regionButton' and method 'onClick'");
    target.regionButton = finder.castView(view, R.id.region_button, "field 'regionButton'", LinearLayout.class);
    regionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.milageInput = finder.findRequiredViewAsType(source, R.id.milage_input, "field 'milageInput'", EditText.class);
    target.licenseTimeText = finder.findRequiredViewAsType(source, R.id.license_time_text, "field 'licenseTimeText'", TextView.class);
    view = finder.findRequiredView(source, R.id.license_time_button, "field 'licenseTimeButton' and method 'onClick'");
    target.licenseTimeButton = finder.castView(view, R.id.license_time_button, "field 'licenseTimeButton'", LinearLayout.class);
    licenseTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serviceStateText = finder.findRequiredViewAsType(source, R.id.service_state_text, "field 'serviceStateText'", TextView.class);
    view = finder.findRequiredView(source, R.id.service_state_button, "field 'serviceStateButton' and method 'onClick'");
    target.serviceStateButton = finder.castView(view, R.id.service_state_button, "field 'serviceStateButton'", LinearLayout.class);
    serviceStateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.priceInput = finder.findRequiredViewAsType(source, R.id.price_input, "field 'priceInput'", EditText.class);
    target.unbargainCheckBox = finder.findRequiredViewAsType(source, R.id.unbargain_check_box, "field 'unbargainCheckBox'", CheckBox.class);
    target.isTransferedCheckBox = finder.findRequiredViewAsType(source, R.id.is_transfered_check_box, "field 'isTransferedCheckBox'", CheckBox.class);
    target.nameInput = finder.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", EditText.class);
    target.phoneInput = finder.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", TextView.class);
    target.viewSwitcher = finder.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    // sellerView and descriptionLable are bound as plain View with no cast, so the layout may use
    // any view class for them.
    target.sellerView = finder.findRequiredView(source, R.id.seller_view, "field 'sellerView'");
    target.descriptionLable = finder.findRequiredView(source, R.id.description_lable, "field 'descriptionLable'");
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // upload_image_button and next_button have no target field. Only this binding holds them, to
    // attach the listener and later remove it.
    view = finder.findRequiredView(source, R.id.upload_image_button, "method 'onClick'");
    uploadImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_button, "method 'onClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor in three steps: it clears every view field on target, then detaches
   * the listeners through the private references, and then drops target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before reaching setOnClickListener
    // on the private view fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the views be released while the activity object lives on. Activity
    // code that reads them afterwards sees null.
    target.coverImage = null;
    target.coverButtonImage = null;
    target.countText = null;
    target.drivingLicenseImage = null;
    target.picButtonImage = null;
    target.drivingLicenseButton = null;
    target.registerCertificateImage = null;
    target.registerButtonImage = null;
    target.registerCertificateButton = null;
    target.insuranceExpiredTimeText = null;
    target.insuranceExpiredTimeButton = null;
    target.inspectionExpiredTimeText = null;
    target.inspectionExpiredTimeButton = null;
    target.descriptionInput = null;
    target.saveButton = null;
    target.brandEtcText = null;
    target.brandEtcButton = null;
    target.regionText = null;
    target.regionButton = null;
    target.milageInput = null;
    target.licenseTimeText = null;
    target.licenseTimeButton = null;
    target.serviceStateText = null;
    target.serviceStateButton = null;
    target.priceInput = null;
    target.unbargainCheckBox = null;
    target.isTransferedCheckBox = null;
    target.nameInput = null;
    target.phoneInput = null;
    target.viewSwitcher = null;
    target.sellerView = null;
    target.descriptionLable = null;
    target.header = null;

    // Removing the listener breaks the anonymous class's captured reference to target, so a view
    // that outlives the binding no longer keeps the activity reachable.
    drivingLicenseButtonView.setOnClickListener(null);
    drivingLicenseButtonView = null;

    registerCertificateButtonView.setOnClickListener(null);
    registerCertificateButtonView = null;

    insuranceExpiredTimeButtonView.setOnClickListener(null);
    insuranceExpiredTimeButtonView = null;

    inspectionExpiredTimeButtonView.setOnClickListener(null);
    inspectionExpiredTimeButtonView = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    brandEtcButtonView.setOnClickListener(null);
    brandEtcButtonView = null;

    regionButtonView.setOnClickListener(null);
    regionButtonView = null;

    licenseTimeButtonView.setOnClickListener(null);
    licenseTimeButtonView = null;

    serviceStateButtonView.setOnClickListener(null);
    serviceStateButtonView = null;

    uploadImageButtonView.setOnClickListener(null);
    uploadImageButtonView = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // Cleared last, and this is the value tested by the null check at the start of unbind.
    this.target = null;
  }
}
