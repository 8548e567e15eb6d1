/*
 * Ties the dealer list to the VehicleNewService.Dealers request, with FuCarDealerVo items;
 * subclasses supply renderView. initService builds that service on the DataRenderBehavior it is
 * handed. request forwards the context, vehicle id, province and region to the service.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.ListViewServiceBehavior;
import com.zenderex.carbarn.service.VehicleNewService;

public abstract class ExperienceStorePageBehaviorView extends ListViewServiceBehavior<VehicleNewService.Dealers, FuCarDealerVo> {
    public ExperienceStorePageBehaviorView(Context context, EmptyDataBehaviorView emptyBackView, SwipeToLoadLayout swipToLoadLayout) {
        super(context, emptyBackView, swipToLoadLayout, FuCarDealerVo.class);
    }

    @Override
    protected VehicleNewService.Dealers initService(DataRenderBehavior behavior) {
        return new VehicleNewService.Dealers(behavior);
    }


    /**
     * The province and region are passed through unchanged, so the caller must already map the
     * "全国" label to "" and may pass null for region.
     */
    public void request(Long vehicleId, String province, String region) {
        service.request(mContext, vehicleId, province, region);
    }

}
