/*
 * Ties the Collections service to the paged list base class so that it loads VehicleNewVo items,
 * and request passes the refresh flag and the base class's context on to that service.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect.behavior;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.UserService.Collections;

public abstract class CollectVehicleListBehavior extends PageViewServiceBehavior<Collections, VehicleNewVo>{

    public CollectVehicleListBehavior(Context context, EmptyDataBehaviorView emptyView, SwipeToLoadLayout refreshLayout) {
        super(context, emptyView, refreshLayout, VehicleNewVo.class);
    }

    @Override
    protected Collections initService(DataRenderBehavior dataRender) {
        return new Collections(dataRender);
    }

    public void request(boolean isRefresh){
        // The vehicle type is fixed to VEHICLE_NEW, so callers of this method cannot ask for any
        // other type.
        service.request(mContext, isRefresh, VehicleType.VEHICLE_NEW);
    }
}
