/*
 * Fills and clears the four view fields of a FeedbackActivity. The constructor looks each one up
 * by id as a required view of the given type, and unbind nulls them all and then the target.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A view that is missing from the layout or has another type makes the required lookup fail
    // here, so the layout must hold all four ids.
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.phoneInput = finder.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.feedbackInput = finder.findRequiredViewAsType(source, R.id.feedback_input, "field 'feedbackInput'", EditText.class);
    target.submitButton = finder.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
  }

  @Override 
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.phoneInput = null;
    target.feedbackInput = null;
    target.submitButton = null;

    this.target = null;
  }
}
