/*
 * Butter Knife binding for the liked-posts fragment. The constructor assigns its three views from
 * source, and unbind nulls them so the fragment stops holding the old view tree.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "rawtypes" })
public class CollectTopicTakepartFragment_ViewBinding<T extends CollectTopicTakepartFragment> implements Unbinder {

	protected T target;

	// findRequiredViewAsType fails with an error naming the field if an id is missing or of
	// another type, so the fragment layout must contain all three views.
	public CollectTopicTakepartFragment_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
		target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
		target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
	}

	@Override
	public void unbind() {
		// target doubles as the bound flag: a second unbind throws IllegalStateException.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.listView = null;
		target.swipeToLoadLayout = null;
		target.emptyBehavior = null;

		this.target = null;
	}
}
