/*
 * Connects an AccountLoginFragment to its layout: it finds the phone and password inputs and the
 * login and show-password buttons inside source and stores them in the target's fields. Both
 * buttons send their clicks to target.onClick through a debouncing listener, so onClick has to
 * tell them apart by view id. The constructor needs the layout to be inflated already. unbind
 * undoes every step, and it can be called only once.
 */
package com.zenderex.carbarn.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;

public class AccountLoginFragment_ViewBinding<T extends AccountLoginFragment> implements Unbinder {
  protected T target;

  /**
   * This is the only handle left for removing the login button's click listener after unbind has
   * nulled target.loginButton.
   */
  private View loginButtonView;

  private View showPasswordButtonView;

  public AccountLoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.phoneInput = finder.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.passwordInput = finder.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    View view;
    // One lookup supplies both the field and the listener. If the id is missing, findRequiredView
    // throws, and this description ends up in the message.
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // The anonymous listener captures target, which is why target is final here. unbind must clear
    // this listener, or the button keeps the target reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_password_button, "field 'showPasswordButton' and method 'onClick'");
    target.showPasswordButton = finder.castView(view, R.id.show_password_button, "field 'showPasswordButton'", ImageView.class);
    showPasswordButtonView = view;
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
    // A second unbind fails fast here, before it touches the views it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneInput = null;
    target.passwordInput = null;
    target.loginButton = null;
    target.showPasswordButton = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    showPasswordButtonView.setOnClickListener(null);
    showPasswordButtonView = null;

    this.target = null;
  }
}
