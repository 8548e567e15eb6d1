/*
 * Binds an AlterPasswordActivity to its views: the constructor uses the Finder to look up each
 * required view by id in the source and stores it in the activity's field. It also sends clicks on
 * the show-password, save and code buttons to the activity's single onClick method. unbind undoes
 * this by nulling the fields, detaching the listeners and dropping the target. The target is
 * cleared on the first call, so a second call throws.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class AlterPasswordActivity_ViewBinding<T extends AlterPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * A separate reference to the clicked view, so unbind can still detach its listener after it has
   * nulled the activity's own field.
   */
  private View showPasswordButtonView;

  private View saveButtonView;

  private View codeButtonView;

  public AlterPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.phoneText = finder.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.codeInput = finder.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", EditText.class);
    target.passwordInput = finder.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.show_password_button, "field 'showPasswordButton' and method 'onClick'");
    target.showPasswordButton = finder.castView(view, R.id.show_password_button, "field 'showPasswordButton'", ImageView.class);
    showPasswordButtonView = view;
    // All three buttons share target.onClick, so that method has to tell them apart by view id.
    // The debouncing listener forwards each click it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.code_button, "field 'codeButton' and method 'onClick'");
    target.codeButton = finder.castView(view, R.id.code_button, "field 'codeButton'", TextView.class);
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, because the last step of a successful unbind sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneText = null;
    target.codeInput = null;
    target.passwordInput = null;
    target.showPasswordButton = null;
    target.saveButton = null;
    target.codeButton = null;
    target.header = null;

    // Listeners are removed through the saved views, since the target's button fields were nulled
    // just above.
    showPasswordButtonView.setOnClickListener(null);
    showPasswordButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;

    this.target = null;
  }
}
