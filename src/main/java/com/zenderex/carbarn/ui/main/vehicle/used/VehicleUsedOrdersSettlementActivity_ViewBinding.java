/*
 * Binds the settlement activity's list, refresh layout and header fields to views found by id, and
 * clears those fields on unbind. Construction must come first, and unbind may run only once: it
 * nulls the target after clearing the fields, so a second call throws IllegalStateException.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class VehicleUsedOrdersSettlementActivity_ViewBinding<T extends VehicleUsedOrdersSettlementActivity>
        implements Unbinder {
    protected T target;

    public VehicleUsedOrdersSettlementActivity_ViewBinding(final T target, Finder finder,
                                                      Object source) {
        this.target = target;

        // Each lookup is required and cast to the given class, so a missing or mistyped view fails
        // here.
        target.listView = finder.findRequiredViewAsType(source, R.id.list_view,
                "field 'listView'", ListView.class);
        target.refreshLayout = finder.findRequiredViewAsType(source,
                R.id.swipeToLoadLayout, "field 'refreshLayout'", SwipeToLoadLayout.class);
        target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'",
                HeaderView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.listView = null;
        target.refreshLayout = null;
        target.header = null;

        this.target = null;
    }
}
