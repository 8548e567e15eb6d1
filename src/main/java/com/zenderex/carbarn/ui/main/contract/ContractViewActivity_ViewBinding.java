/*
 * Binds four views of a ContractViewActivity (the PDF viewer, header, sign button and sign flag)
 * and clears them again on unbind. The constructor looks up each view by id in the given source
 * through the Finder, as a required view of the stated type. unbind() sets the same four fields
 * back to null, so the activity no longer holds the views.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.barteksc.pdfviewer.PDFView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class ContractViewActivity_ViewBinding<T extends ContractViewActivity> implements Unbinder {
  protected T target;

  public ContractViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.signButton = finder.findRequiredViewAsType(source, R.id.sign_button, "field 'signButton'", TextView.class);
    target.signFlag = finder.findRequiredViewAsType(source, R.id.sign_flag, "field 'signFlag'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pdfView = null;
    target.header = null;
    target.signButton = null;
    target.signFlag = null;

    this.target = null;
  }
}
