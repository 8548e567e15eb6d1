/*
 * Binds the views of an ArticleDetailActivity for ButterKnife by creating an
 * ArticleDetailActivity_ViewBinding and returning it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.content.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ArticleDetailActivity_ViewBinder implements ViewBinder<ArticleDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ArticleDetailActivity target, Object source) {
    return new ArticleDetailActivity_ViewBinding<>(target, finder, source);
  }
}
