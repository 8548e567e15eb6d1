/*
 * Implements ButterKnife's ViewBinder for CreateWarrantyOrderActivity: bind passes the finder,
 * target and source to a new CreateWarrantyOrderActivity_ViewBinding and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.zenderex.carbarn.ui.main.warranty;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateWarrantyOrderActivity_ViewBinder implements ViewBinder<CreateWarrantyOrderActivity> {
    @Override
    public Unbinder bind(Finder finder, CreateWarrantyOrderActivity target, Object source) {
        return new CreateWarrantyOrderActivity_ViewBinding<CreateWarrantyOrderActivity>(target,
                finder, source);
    }
}
