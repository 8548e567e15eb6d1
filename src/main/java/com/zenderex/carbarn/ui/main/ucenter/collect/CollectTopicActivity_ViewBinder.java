/*
 * Butter Knife entry point for the followed-topics screen: bind passes the activity and view
 * source to a new CollectTopicActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class CollectTopicActivity_ViewBinder implements ViewBinder<CollectTopicActivity> {

	@Override
	public Unbinder bind(Finder finder, CollectTopicActivity target, Object source) {
		return new CollectTopicActivity_ViewBinding<>(target, finder, source);
	}

}
