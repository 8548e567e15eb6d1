/*
 * Looks up the dealer row's name text, address text and select button in the source and stores
 * them on the holder, then clears them on unbind. A missing view makes the lookup fail during
 * construction.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;

public class SelectDealerActivity$DealerAdapter$TransactionViewHolder_ViewBinding<T extends SelectDealerActivity.DealerAdapter.TransactionViewHolder> implements Unbinder {
  protected T target;

  public SelectDealerActivity$DealerAdapter$TransactionViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nameText = finder.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.addressText = finder.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
    target.selectButton = finder.findRequiredView(source, R.id.select_button, "field 'selectButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.addressText = null;
    target.selectButton = null;

    this.target = null;
  }
}
