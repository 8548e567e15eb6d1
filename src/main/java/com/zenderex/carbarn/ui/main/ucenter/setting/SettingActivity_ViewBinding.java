/*
 * Wires SettingActivity to its layout. Five fields (header, noticeView, noticeButton,
 * siginOutButton, versionText) are filled from views found by id. Seven buttons get a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, so a single handler
 * tells the buttons apart by view. Each clickable view is also kept in a private field so unbind
 * can take its listener off. unbind may run only once.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear its listener; the same view is also held in target.noticeButton.
   */
  private View noticeButtonView;

  private View siginOutButtonView;

  private View aboutUsButtonView;

  private View contactUsButtonView;

  private View faqButtonView;

  private View feedbackButtonView;

  private View updateButtonView;

  /**
   * target is final because every click listener below captures it.
   */
  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.noticeView = finder.findRequiredView(source, R.id.notice_view, "field 'noticeView'");
    // The local view is reused for each lookup, so each result is copied to its own field before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.notice_button, "field 'noticeButton' and method 'onClick'");
    target.noticeButton = view;
    noticeButtonView = view;
    // DebouncingOnClickListener ignores a further click that comes before the main thread has
    // finished with the first, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sigin_out_button, "field 'siginOutButton' and method 'onClick'");
    // castView throws if the view under sigin_out_button is not a Button. The untyped view is what
    // keeps the listener.
    target.siginOutButton = finder.castView(view, R.id.sigin_out_button, "field 'siginOutButton'", Button.class);
    siginOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionText = finder.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    // The remaining four buttons are looked up only to attach the shared onClick; the activity has
    // no field for them.
    view = finder.findRequiredView(source, R.id.about_us_button, "method 'onClick'");
    aboutUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_us_button, "method 'onClick'");
    contactUsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.faq_button, "method 'onClick'");
    faqButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_button, "method 'onClick'");
    feedbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.update_button, "method 'onClick'");
    updateButtonView = view;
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
    // Guards against a second unbind, which would otherwise fail on the listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.noticeView = null;
    target.noticeButton = null;
    target.siginOutButton = null;
    target.versionText = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through target.
    noticeButtonView.setOnClickListener(null);
    noticeButtonView = null;
    siginOutButtonView.setOnClickListener(null);
    siginOutButtonView = null;
    aboutUsButtonView.setOnClickListener(null);
    aboutUsButtonView = null;
    contactUsButtonView.setOnClickListener(null);
    contactUsButtonView = null;
    faqButtonView.setOnClickListener(null);
    faqButtonView = null;
    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    this.target = null;
  }
}
