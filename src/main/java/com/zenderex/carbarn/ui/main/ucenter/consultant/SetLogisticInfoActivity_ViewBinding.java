/*
 * Fills SetLogisticInfoActivity's two inputs, button and header from the source's layout ids on
 * construction, and nulls them on unbind.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class SetLogisticInfoActivity_ViewBinding<T extends SetLogisticInfoActivity> implements Unbinder {
  protected T target;

  public SetLogisticInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required; a missing id or a wrong view type makes the finder fail and name
    // the field.
    target.logisticNo = finder.findRequiredViewAsType(source, R.id.logistic_no, "field 'logisticNo'", EditText.class);
    target.logisticCompany = finder.findRequiredViewAsType(source, R.id.logistic_company, "field 'logisticCompany'", EditText.class);
    target.submitButton = finder.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logisticNo = null;
    target.logisticCompany = null;
    target.submitButton = null;
    target.header = null;

    // Dropping target releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
