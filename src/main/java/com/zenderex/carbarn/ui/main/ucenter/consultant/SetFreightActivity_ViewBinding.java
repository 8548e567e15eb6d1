/*
 * Fills SetFreightActivity's input, button and header fields from the source's layout ids on
 * construction, and nulls them on unbind.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class SetFreightActivity_ViewBinding<T extends SetFreightActivity> implements Unbinder {
  protected T target;

  public SetFreightActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the finder fail here and name the field.
    target.freightInput = finder.findRequiredViewAsType(source, R.id.freight_input, "field 'freightInput'", EditText.class);
    target.submitButton = finder.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.freightInput = null;
    target.submitButton = null;
    target.header = null;

    this.target = null;
  }
}
