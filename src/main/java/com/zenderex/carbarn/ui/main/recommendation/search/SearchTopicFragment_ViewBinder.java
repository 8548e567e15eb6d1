/*
 * Binds a SearchTopicFragment by constructing its SearchTopicFragment_ViewBinding from the given
 * finder and source.
 */
package com.zenderex.carbarn.ui.main.recommendation.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchTopicFragment_ViewBinder implements ViewBinder<SearchTopicFragment> {
    @Override
    public Unbinder bind(Finder finder, SearchTopicFragment target, Object source) {
        return new SearchTopicFragment_ViewBinding<>(target, finder, source);
    }
}
