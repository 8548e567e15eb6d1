/*
 * Connects the garage list to the CodeService.GarageVehicles request, delivering VehicleSeriesVo
 * items through PageViewServiceBehavior to a renderView the subclass supplies. initService builds
 * that service around the given DataRenderBehavior. request passes the context, the clear flag and
 * the brand and level filters straight to it.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.CodeService;

public abstract class GarageListViewBehavior extends PageViewServiceBehavior<CodeService.GarageVehicles, VehicleSeriesVo> {
    public GarageListViewBehavior(Context context, EmptyDataBehaviorView emptyBackView, SwipeToLoadLayout swipToLoadLayout) {
        super(context, emptyBackView, swipToLoadLayout, VehicleSeriesVo.class);
    }

    @Override
    protected CodeService.GarageVehicles initService(DataRenderBehavior behavior) {
        return new CodeService.GarageVehicles(behavior);
    }

    /**
     * GarageFragment passes clear=true for refresh and filter changes and false for load-more.
     */
    public void request(boolean clear, String brandQuery, String vehicleLevel) {
        service.request(mContext, clear, brandQuery, vehicleLevel);
    }
}
