/*
 * Looks up the topic fragment's list view, swipe layout and empty-data view by id and expected
 * type and stores them in its fields; unbind sets them back to null. Each lookup is required, so a
 * missing or mismatched view fails immediately.
 */
package com.zenderex.carbarn.ui.main.recommendation.search;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;

public class SearchTopicFragment_ViewBinding<T extends SearchTopicFragment> implements Unbinder {
    protected T target;

    public SearchTopicFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
        // swipe_target maps to the empty-data view, not to the list view.
        target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.listView = null;
        target.refreshLayout = null;
        target.emptyBehavior = null;
        this.target = null;
    }
}
