/*
 * Connects SellFragment to valuation_button, book_button and advisory_button. Each one is found,
 * cast to Button, stored in the fragment and given a debounced listener that forwards to the
 * fragment's onClick. The private copies let unbind detach the listeners after the fragment's
 * fields have been cleared.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;

public class SellFragment_ViewBinding<T extends SellFragment> implements Unbinder {
  protected T target;

  private View valuationButtonView;

  private View bookButtonView;

  private View advisoryButtonView;

  public SellFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description if the id is absent from the
    // source. castView then fails the same way if the view is not a Button.
    view = finder.findRequiredView(source, R.id.valuation_button, "field 'valuationButton' and method 'onClick'");
    target.valuationButton = finder.castView(view, R.id.valuation_button, "field 'valuationButton'", Button.class);
    valuationButtonView = view;
    // All three listeners call the same onClick, so the fragment tells the buttons apart only by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.book_button, "field 'bookButton' and method 'onClick'");
    target.bookButton = finder.castView(view, R.id.book_button, "field 'bookButton'", Button.class);
    bookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advisory_button, "field 'advisoryButton' and method 'onClick'");
    target.advisoryButton = finder.castView(view, R.id.advisory_button, "field 'advisoryButton'", Button.class);
    advisoryButtonView = view;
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
    // target doubles as the bound flag. It is null only after a completed unbind, so a second call
    // throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.valuationButton = null;
    target.bookButton = null;
    target.advisoryButton = null;

    valuationButtonView.setOnClickListener(null);
    valuationButtonView = null;
    bookButtonView.setOnClickListener(null);
    bookButtonView = null;
    advisoryButtonView.setOnClickListener(null);
    advisoryButtonView = null;

    this.target = null;
  }
}
