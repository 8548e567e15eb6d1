/*
 * Binds a ReceiptActivity to its layout. Each field is filled with the view the Finder finds by
 * id. Clicks on the code, next and finish buttons are sent to the activity's single onClick, which
 * tells them apart by view id. unbind reverses this by nulling the fields, removing the three
 * listeners through the saved view references, and clearing the target. A second unbind call
 * throws.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ReceiptActivity_ViewBinding<T extends ReceiptActivity> implements Unbinder {
  protected T target;

  /**
   * The code button is also stored in an activity field, but unbind nulls that field before it
   * detaches listeners. So this separate reference is needed.
   */
  private View codeButtonView;

  /**
   * The next and finish buttons have no field in the activity. These saved views are the only
   * references unbind has to remove their listeners.
   */
  private View nextButtonView;

  private View finishButtonView;

  public ReceiptActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.bankInput = finder.findRequiredViewAsType(source, R.id.bank_input, "field 'bankInput'", EditText.class);
    target.cardInput = finder.findRequiredViewAsType(source, R.id.card_input, "field 'cardInput'", EditText.class);
    target.nameInput = finder.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", EditText.class);
    target.phoneNumberText = finder.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", TextView.class);
    target.codeInput = finder.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.code_button, "field 'codeButton' and method 'onClick'");
    target.codeButton = finder.castView(view, R.id.code_button, "field 'codeButton'", TextView.class);
    codeButtonView = view;
    // The three listeners all call the same target.onClick. Adding a button means adding its id to
    // the switch there, or its clicks do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switcher = finder.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", ViewSwitcher.class);
    target.bankText = finder.findRequiredViewAsType(source, R.id.bank_text, "field 'bankText'", TextView.class);
    target.cardText = finder.findRequiredViewAsType(source, R.id.card_text, "field 'cardText'", TextView.class);
    target.nameText = finder.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.infoView = finder.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", LinearLayout.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    view = finder.findRequiredView(source, R.id.next_button, "method 'onClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_button, "method 'onClick'");
    finishButtonView = view;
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
    // The first successful unbind sets target to null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankInput = null;
    target.cardInput = null;
    target.nameInput = null;
    target.phoneNumberText = null;
    target.codeInput = null;
    target.codeButton = null;
    target.switcher = null;
    target.bankText = null;
    target.cardText = null;
    target.nameText = null;
    target.infoView = null;
    target.header = null;

    // Listeners are cleared after the fields, using the saved views, and each saved reference is
    // then dropped.
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;

    this.target = null;
  }
}
