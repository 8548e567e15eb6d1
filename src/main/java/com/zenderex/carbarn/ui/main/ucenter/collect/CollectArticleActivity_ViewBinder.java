/*
 * Butter Knife entry point for the liked-articles screen: bind passes the activity and view source
 * to a new CollectArticleActivity_ViewBinding, which assigns the views and is returned as the
 * Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class CollectArticleActivity_ViewBinder implements ViewBinder<CollectArticleActivity> {

	@Override
	public Unbinder bind(Finder finder, CollectArticleActivity target, Object source) {
		return new CollectArticleActivity_ViewBinding<>(target, finder, source);
	}

}
