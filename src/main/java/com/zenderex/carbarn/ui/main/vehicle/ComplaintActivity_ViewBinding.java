/*
 * Fills ComplaintActivity's six view fields by looking up each id in source and casting it to the
 * field's type, and clears them again on unbind. The quoted field names go to Butter Knife's
 * finder for the error it raises when a required view is missing, so a bad layout fails at bind
 * time rather than leaving a null field.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

// Generated code from Butter Knife. Do not modify!
public class ComplaintActivity_ViewBinding<T extends ComplaintActivity> implements Unbinder {
  protected T target;

  public ComplaintActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nameInput = finder.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", EditText.class);
    target.phoneText = finder.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.descriptionInput = finder.findRequiredViewAsType(source, R.id.description_input, "field 'descriptionInput'", EditText.class);
    target.imageGrid = finder.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", GridView.class);
    target.submitButton = finder.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameInput = null;
    target.phoneText = null;
    target.descriptionInput = null;
    target.imageGrid = null;
    target.submitButton = null;
    target.header = null;

    // Drops the reference so this binding no longer holds the activity.
    this.target = null;
  }
}
