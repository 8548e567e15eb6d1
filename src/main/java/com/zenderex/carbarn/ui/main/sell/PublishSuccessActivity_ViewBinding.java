/*
 * Connects published_button to PublishSuccessActivity.onClick and holds the view so unbind can
 * detach the listener and drop the references to both the view and the activity.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;

public class PublishSuccessActivity_ViewBinding<T extends PublishSuccessActivity> implements Unbinder {
  protected T target;

  private View publishedButtonView;

  public PublishSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming onClick if the layout lacks the button.
    view = finder.findRequiredView(source, R.id.published_button, "method 'onClick'");
    publishedButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap opens the next
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    publishedButtonView.setOnClickListener(null);
    publishedButtonView = null;

    this.target = null;
  }
}
