/*
 * Binds UserInfoActivity with ButterKnife in two groups. Seven display views become activity
 * fields: the header, the face image and five TextViews (nickName, sex, birthday, realname and
 * bankName). Seven separate button views each get a debounced listener that passes the tapped view
 * to the activity's onClick. No view is both a field and a click source. unbind undoes both groups
 * and then clears target.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These are saved only for unbind, because the activity has no field for any of these seven
   * buttons.
   */
  private View faceButtonView;

  private View nickeNameButtonView;

  private View sexButtonView;

  private View birthdayButtonView;

  private View realnameButtonView;

  private View accountButtonView;

  private View passwordButtonView;

  public UserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.faceImage = finder.findRequiredViewAsType(source, R.id.face_image, "field 'faceImage'", SimpleDraweeView.class);
    target.nickName = finder.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.sex = finder.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = finder.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.realname = finder.findRequiredViewAsType(source, R.id.realname, "field 'realname'", TextView.class);
    // bank_name is a display field with no matching button here. account_button and
    // password_button are buttons with no display field.
    target.bankName = finder.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    View view;
    // onClick receives the tapped button, not the text view next to it. Any link between a button
    // and the field it relates to is made in the activity's onClick.
    view = finder.findRequiredView(source, R.id.face_button, "method 'onClick'");
    faceButtonView = view;
    // A debounced listener ignores a tap that arrives before the previous tap's re-enable has run
    // on the main thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nicke_name_button, "method 'onClick'");
    nickeNameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_button, "method 'onClick'");
    sexButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birthday_button, "method 'onClick'");
    birthdayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.realname_button, "method 'onClick'");
    realnameButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_button, "method 'onClick'");
    accountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_button, "method 'onClick'");
    passwordButtonView = view;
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
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.faceImage = null;
    target.nickName = null;
    target.sex = null;
    target.birthday = null;
    target.realname = null;
    target.bankName = null;

    // Listeners are cleared before the views are dropped because each anonymous listener captures
    // target. If a listener stayed attached, its button would keep the activity reachable.
    faceButtonView.setOnClickListener(null);
    faceButtonView = null;
    nickeNameButtonView.setOnClickListener(null);
    nickeNameButtonView = null;
    sexButtonView.setOnClickListener(null);
    sexButtonView = null;
    birthdayButtonView.setOnClickListener(null);
    birthdayButtonView = null;
    realnameButtonView.setOnClickListener(null);
    realnameButtonView = null;
    accountButtonView.setOnClickListener(null);
    accountButtonView = null;
    passwordButtonView.setOnClickListener(null);
    passwordButtonView = null;

    this.target = null;
  }
}
