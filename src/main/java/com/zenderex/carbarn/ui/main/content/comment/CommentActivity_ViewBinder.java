/*
 * Gives ButterKnife the binding for CommentActivity by building a CommentActivity_ViewBinding from
 * the target, finder and source passed in.
 */
package com.zenderex.carbarn.ui.main.content.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentActivity_ViewBinder implements ViewBinder<CommentActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentActivity target, Object source) {
    return new CommentActivity_ViewBinding<>(target, finder, source);
  }
}
