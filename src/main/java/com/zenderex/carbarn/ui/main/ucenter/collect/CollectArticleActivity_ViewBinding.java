/*
 * Butter Knife binding for the liked-articles screen. The constructor looks up the four annotated
 * views in source and writes them into the activity's fields, and unbind sets those fields back to
 * null.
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
public class CollectArticleActivity_ViewBinding<T extends CollectArticleActivity> implements Unbinder {

	protected T target;

	// findRequiredViewAsType fails with an error naming the field if a view id is missing or has
	// another type, so every one of these views must exist in the layout.
	public CollectArticleActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
		target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
		target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
		target.emptyBehavior = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'emptyBehavior'", EmptyDataBehaviorView.class);
	}

	@Override
	public void unbind() {
		// target doubles as the bound flag: once unbind has nulled it, a second call throws
		// IllegalStateException instead of clearing again.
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
