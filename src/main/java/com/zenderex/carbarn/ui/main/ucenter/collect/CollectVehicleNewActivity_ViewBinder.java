/*
 * Butter Knife entry point for the liked-vehicles screen: bind passes the activity and view source
 * to a new CollectVehicleNewActivity_ViewBinding, which assigns the views and is returned as the
 * Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class CollectVehicleNewActivity_ViewBinder implements ViewBinder<CollectVehicleNewActivity> {

	@Override
	public Unbinder bind(Finder finder, CollectVehicleNewActivity target, Object source) {
		return new CollectVehicleNewActivity_ViewBinding<>(target, finder, source);
	}

}
