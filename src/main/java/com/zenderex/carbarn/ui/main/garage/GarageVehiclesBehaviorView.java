/*
 * Loads new vehicles for a brand and series from VehicleNewService.List, using the paging and
 * empty-state support of its base class. Subclasses supply how results are rendered. One query
 * object is reused, and its brand and series are overwritten on every request.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.VehicleNewQuery;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.VehicleNewService;

public abstract class GarageVehiclesBehaviorView extends PageViewServiceBehavior<VehicleNewService.List, VehicleNewVo> {

    VehicleNewQuery query = new VehicleNewQuery();
    /**
     * When false, every request fetches the first page of up to 100 items and ignores the refresh
     * flag.
     */
    boolean pageable;


    public GarageVehiclesBehaviorView(Context context, EmptyDataBehaviorView emptyDataBehaviorView, SwipeToLoadLayout swipeToLoadLayout, boolean pageable) {
        super(context, emptyDataBehaviorView, swipeToLoadLayout, VehicleNewVo.class);
        this.pageable = pageable;
    }

    @Override
    protected VehicleNewService.List initService(DataRenderBehavior dataRenderBehavior) {
        return new VehicleNewService.List(dataRenderBehavior);
    }

    /**
     * Sets the filter before each call, so the latest brand and series always apply.
     */
    public void request(boolean refresh, String brand, String series) {
        query.setVehicleBrand(brand);
        query.setVehicleSeries(series);
        if (!pageable) {
            // Forces page 1 with size 100 before a refreshing request.
            service.setPageManager(1, 100);
            service.request(mContext, true, query);
        } else service.request(mContext, refresh, query);
    }
}
