/*
 * Looks up the fragment's views in source through the Finder, assigns them to its fields, and
 * wires both buttons to the fragment's onClick. The two button views are kept so that unbind can
 * clear their listeners, and unbind nulls every field it set.
 */
package com.zenderex.carbarn.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;

public class ShortcutLoginFragement_ViewBinding<T extends ShortcutLoginFragement>
  implements Unbinder
{
  /**
   * Becomes null after unbind, and also serves as the flag that the bindings are already cleared.
   */
  protected T target;
  private View sendChecksumButtonView;
  private View loginButtonView;

  public ShortcutLoginFragement_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    // The quoted description names the field in the error raised when a required view is not
    // found.
    target.phoneInput =  finder.findRequiredViewAsType(
            source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.checksumInput =  finder.findRequiredViewAsType(
            source, R.id.checksum_input, "field 'checksumInput'", EditText.class);
    View view = finder.findRequiredView(source, R.id.send_checksum_button, "field 'sendChecksumButton' and method 'onClick'");
    target.sendChecksumButton = finder.castView(view, R.id.send_checksum_button, "field 'sendChecksumButton'", TextView.class);
    this.sendChecksumButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    this.loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.pactText = finder.findRequiredViewAsType(source, R.id.pact_text, "field 'pactText'", TextView.class);
  }

  public void unbind()
  {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.phoneInput = null;
    target.checksumInput = null;
    target.sendChecksumButton = null;
    target.loginButton = null;
    target.pactText = null;
    // Clearing the listeners releases the anonymous classes that hold a reference to the target.
    this.sendChecksumButtonView.setOnClickListener(null);
    this.sendChecksumButtonView = null;
    this.loginButtonView.setOnClickListener(null);
    this.loginButtonView = null;
    this.target = null;
  }
}
