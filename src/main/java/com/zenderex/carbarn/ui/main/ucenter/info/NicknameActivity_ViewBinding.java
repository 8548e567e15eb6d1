/*
 * Fills NicknameActivity's nickname input and header fields with views that the Finder looks up by
 * id, and attaches no click listeners. unbind nulls both fields and clears the target, so a second
 * call throws IllegalStateException.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class NicknameActivity_ViewBinding<T extends NicknameActivity> implements Unbinder {
  protected T target;

  public NicknameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nickNameInput = finder.findRequiredViewAsType(source, R.id.nick_name_input, "field 'nickNameInput'", EditText.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first successful unbind sets target to null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickNameInput = null;
    target.header = null;

    this.target = null;
  }
}
