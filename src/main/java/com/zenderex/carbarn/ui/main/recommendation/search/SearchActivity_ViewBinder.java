/*
 * Binds a SearchActivity by creating a SearchActivity_ViewBinding for the given finder and source
 * and returning it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.recommendation.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
    @Override
    public Unbinder bind(Finder finder, SearchActivity target, Object source) {
        return new SearchActivity_ViewBinding<>(target, finder, source);
    }
}
