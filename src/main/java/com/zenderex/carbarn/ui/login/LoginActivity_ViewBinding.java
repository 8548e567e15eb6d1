/*
 * Binds a LoginActivity's header, its shortcut-login and password-login text views, its view pager
 * and its cursor image by id. Both text views send their clicks to target.onClick, so the activity
 * has to branch on the clicked view's id. unbind nulls the five target fields and removes both
 * listeners, and it throws if it is called a second time.
 */
package com.zenderex.carbarn.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * This reference is separate from target.shortcutLogin so that unbind can still reach the view
   * to detach its listener after that field is nulled.
   */
  private View shortcutLoginView;

  private View passwordLoginView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    View view;
    // findRequiredView throws if the layout has no view with this id. castView then throws if the
    // view is not a TextView.
    view = finder.findRequiredView(source, R.id.shortcut_login, "field 'shortcutLogin' and method 'onClick'");
    target.shortcutLogin = finder.castView(view, R.id.shortcut_login, "field 'shortcutLogin'", TextView.class);
    shortcutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_login, "field 'passwordLogin' and method 'onClick'");
    target.passwordLogin = finder.castView(view, R.id.password_login, "field 'passwordLogin'", TextView.class);
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These plain lookups come after the clickable views, but each one is independent of the
    // others, so their order does not matter.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.cursor = finder.findRequiredViewAsType(source, R.id.cursor, "field 'cursor'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.shortcutLogin = null;
    target.passwordLogin = null;
    target.viewPager = null;
    target.cursor = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold on to the activity.
    shortcutLoginView.setOnClickListener(null);
    shortcutLoginView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;

    this.target = null;
  }
}
