/*
 * Connects ConsultantApplyActivity to its layout. The constructor assigns every view field and
 * routes clicks from six views to the activity's onClick, and unbind reverses both. The clickable
 * views are kept in fields only so unbind can detach their listeners.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ConsultantApplyActivity_ViewBinding<T extends ConsultantApplyActivity> implements Unbinder {
  protected T target;

  private View saveButtonView;
  private View idcardFacadeButtonView;
  private View idcardObverseButtonView;
  private View faceButtonView;
  private View cityButtonView;
  private View protocolButtonView;

  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here instead of
   * leaving a null field in the activity.
   */
  public ConsultantApplyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.nameInput = finder.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", EditText.class);
    target.idcardInput = finder.findRequiredViewAsType(source, R.id.idcard_input, "field 'idcardInput'", EditText.class);
    target.idcardFacadeView = finder.findRequiredViewAsType(source, R.id.idcard_facade_view, "field 'idcardFacadeView'", ImageView.class);
    target.idcardObverseView = finder.findRequiredViewAsType(source, R.id.idcard_obverse_view, "field 'idcardObverseView'", ImageView.class);
    target.faceView = finder.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", ImageView.class);
    target.addressInput = finder.findRequiredViewAsType(source, R.id.address_input, "field 'addressInput'", EditText.class);
    target.agreeCheckbox = finder.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'agreeCheckbox'", CheckBox.class);
    // The save button is both a field and a click target. It is found once as a plain View, cast
    // for the field, and then given the listener.
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    saveButtonView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cityText = finder.findRequiredViewAsType(source, R.id.city_text, "field 'cityText'", TextView.class);
    // The header gets a field only; it has no click binding.
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // These five views are click targets only and have no field in the activity, so each gets just
    // a listener and a reference kept for unbind.
    view = finder.findRequiredView(source, R.id.idcard_facade_button, "method 'onClick'");
    idcardFacadeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_obverse_button, "method 'onClick'");
    idcardObverseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_button, "method 'onClick'");
    faceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_button, "method 'onClick'");
    cityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_button, "method 'onClick'");
    protocolButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches all six click listeners, so neither the views
   * nor the activity stay referenced from here.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameInput = null;
    target.idcardInput = null;
    target.idcardFacadeView = null;
    target.idcardObverseView = null;
    target.faceView = null;
    target.addressInput = null;
    target.agreeCheckbox = null;
    target.saveButton = null;
    target.cityText = null;
    target.header = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    idcardFacadeButtonView.setOnClickListener(null);
    idcardFacadeButtonView = null;
    idcardObverseButtonView.setOnClickListener(null);
    idcardObverseButtonView = null;
    faceButtonView.setOnClickListener(null);
    faceButtonView = null;
    cityButtonView.setOnClickListener(null);
    cityButtonView = null;
    protocolButtonView.setOnClickListener(null);
    protocolButtonView = null;

    // Cleared last, after the fields and listeners, so the check above catches any repeated call.
    this.target = null;
  }
}
