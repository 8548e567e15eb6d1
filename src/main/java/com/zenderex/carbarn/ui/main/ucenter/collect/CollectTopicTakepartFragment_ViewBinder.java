/*
 * Butter Knife entry point for the liked-posts fragment: bind passes the fragment and its root
 * view to a new CollectTopicTakepartFragment_ViewBinding, returned as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class CollectTopicTakepartFragment_ViewBinder implements ViewBinder<CollectTopicTakepartFragment> {

	@Override
	public Unbinder bind(Finder finder, CollectTopicTakepartFragment target, Object source) {
		return new CollectTopicTakepartFragment_ViewBinding<>(target, finder, source);
	}

}
