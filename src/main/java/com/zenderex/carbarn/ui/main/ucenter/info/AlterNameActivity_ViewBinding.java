/*
 * Assigns AlterNameActivity's nameInput and header from the realname_input and header ids on
 * construction, and nulls them in unbind. A missing or mistyped view fails during binding.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class AlterNameActivity_ViewBinding<T extends AlterNameActivity> implements Unbinder {
  protected T target;

  public AlterNameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nameInput = finder.findRequiredViewAsType(source, R.id.realname_input, "field 'nameInput'", EditText.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameInput = null;
    target.header = null;

    this.target = null;
  }
}
