/*
 * Binds a SearchArticleFragment by constructing its SearchArticleFragment_ViewBinding with the
 * given finder and source.
 */
package com.zenderex.carbarn.ui.main.recommendation.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchArticleFragment_ViewBinder implements ViewBinder<SearchArticleFragment> {
    @Override
    public Unbinder bind(Finder finder, SearchArticleFragment target, Object source) {
        return new SearchArticleFragment_ViewBinding<>(target, finder, source);
    }
}
