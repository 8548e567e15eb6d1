/*
 * Finds each bound view of ConsultantAssistSettledActivity in the given source and assigns it to
 * the activity's fields. It also wires the two contact views to the activity's onClick through
 * debouncing listeners. unbind reverses this: it nulls every field, detaches both listeners and
 * clears the target, so a second unbind throws.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ConsultantAssistSettledActivity_ViewBinding<T extends ConsultantAssistSettledActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the consultant contact view.
   */
  private View view2131690209;

  /**
   * Kept so unbind can remove the click listener from the dealer contact view.
   */
  private View view2131690212;

  public ConsultantAssistSettledActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here, and the quoted text names the affected field in
    // that error.
    target.saFace = finder.findRequiredViewAsType(source, R.id.sa_face, "field 'saFace'", SimpleDraweeView.class);
    target.saName = finder.findRequiredViewAsType(source, R.id.sa_name, "field 'saName'", TextView.class);
    target.saAddress = finder.findRequiredViewAsType(source, R.id.sa_address, "field 'saAddress'", TextView.class);
    target.dealerFace = finder.findRequiredViewAsType(source, R.id.dealer_face, "field 'dealerFace'", SimpleDraweeView.class);
    target.dealerName = finder.findRequiredViewAsType(source, R.id.dealer_name, "field 'dealerName'", TextView.class);
    target.dealerAddress = finder.findRequiredViewAsType(source, R.id.dealer_address, "field 'dealerAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.collect_sa, "field 'collectSa' and method 'onClick'");
    target.collectSa = view;
    view2131690209 = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so rapid taps open one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_dealer, "field 'collectDealer' and method 'onClick'");
    target.collectDealer = view;
    view2131690212 = view;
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
    // A null target means unbind has already run, so a repeat call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saFace = null;
    target.saName = null;
    target.saAddress = null;
    target.dealerFace = null;
    target.dealerName = null;
    target.dealerAddress = null;
    target.collectSa = null;
    target.collectDealer = null;
    target.header = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    view2131690209.setOnClickListener(null);
    view2131690209 = null;
    view2131690212.setOnClickListener(null);
    view2131690212 = null;

    // Clearing target is what makes the check at the top of unbind reject any later call.
    this.target = null;
  }
}
