/*
 * Butter Knife binding for ReservationNewFragment. The constructor looks up the list view and
 * swipe layout by id in the given source and stores them in the fragment's fields, and unbind sets
 * them back to null. findRequiredViewAsType fails when a view is absent or has another type.
 */
package com.zenderex.carbarn.ui.main.ucenter.reservation;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;

public class ReservationNewFragment_ViewBinding<T extends ReservationNewFragment> implements Unbinder {
    protected T target;

    public ReservationNewFragment_ViewBinding(T target, Finder finder, Object source) {

        this.target = target;

        target.vehicleNewList = finder.findRequiredViewAsType(source, R.id.list_view, "field 'vehicleNewList'",
                ListView.class);
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'refreshLayout'",
                SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vehicleNewList = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
