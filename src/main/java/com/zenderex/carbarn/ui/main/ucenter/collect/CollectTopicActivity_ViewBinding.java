/*
 * Butter Knife binding for the followed-topics screen. The constructor looks up the four annotated
 * views in source and assigns them to the activity's fields, and unbind sets them back to null.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "rawtypes" })
public class CollectTopicActivity_ViewBinding<T extends CollectTopicActivity> implements Unbinder {

	protected T target;

	// findRequiredViewAsType fails with an error naming the field when an id is missing or of
	// another type, so each of these views must be present in the layout.
	public CollectTopicActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
		target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
		target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
		target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
	}

	@Override
	public void unbind() {
		// target doubles as the bound flag: after the first unbind nulls it, any further call
		// throws IllegalStateException.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.header = null;
		target.listView = null;
		target.swipeToLoadLayout = null;
		target.emptyBehavior = null;

		this.target = null;
	}
}
