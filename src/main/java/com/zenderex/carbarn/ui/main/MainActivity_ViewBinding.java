/*
 * Finds the RadioGroup with id index_bar_gropups and stores it in target.indexBarGropups. unbind
 * nulls that field, and a second call throws.
 */
package com.zenderex.carbarn.ui.main;

import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.indexBarGropups = finder.findRequiredViewAsType(source, R.id.index_bar_gropups, "field 'indexBarGropups'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null target marks a binder that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indexBarGropups = null;

    this.target = null;
  }
}
