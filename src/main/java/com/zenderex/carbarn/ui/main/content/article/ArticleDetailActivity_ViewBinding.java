/*
 * Looks up the detail view, content controller and empty-data behaviour view of an
 * ArticleDetailActivity and stores them in the target. None of them gets a listener. unbind only
 * nulls these three fields, and a second call throws.
 */
package com.zenderex.carbarn.ui.main.content.article;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.ui.main.content.ContentDetailController;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
  protected T target;

  public ArticleDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The cast is to the project's own view classes. The lookup throws if the layout places
    // another view type at this id.
    target.detailView = finder.findRequiredViewAsType(source, R.id.detail_view, "field 'detailView'", ArticleDetailView.class);
    target.controllerView = finder.findRequiredViewAsType(source, R.id.controller_view, "field 'controllerView'", ContentDetailController.class);
    target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.empty_behavior, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null, every later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailView = null;
    target.controllerView = null;
    target.emptyBehavior = null;

    this.target = null;
  }
}
