/*
 * Drives a paged order list backed by VehicleUsedOrderService.Orders, with OrderVehicleUsedVo as
 * the item type. The caller supplies the empty-data view and the SwipeToLoadLayout. initService
 * builds the Orders service around the render behavior it is given.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.OrderVehicleUsedVo;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.VehicleUsedOrderService;

/**
 * @Description 我的订单列表加载
 */
public abstract class UsedOrdersPageBehavior extends PageViewServiceBehavior<VehicleUsedOrderService.Orders, OrderVehicleUsedVo> {


    public UsedOrdersPageBehavior(Context context, EmptyDataBehaviorView emptyView, SwipeToLoadLayout refreshView) {
        super(context, emptyView, refreshView, OrderVehicleUsedVo.class);
    }

    /**
     * Passes the refresh flag and context straight to the inherited service. This class keeps no
     * paging state of its own.
     */
    public void request(boolean refresh) {
        service.request(mContext, refresh);
    }

    @Override
    protected VehicleUsedOrderService.Orders initService(DataRenderBehavior dataRenderBehavior) {
        return new VehicleUsedOrderService.Orders(dataRenderBehavior);
    }
}
