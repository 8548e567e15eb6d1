/*
 * Loads new-car orders page by page. initService binds a VehicleNewOrderService.Orders service to
 * the given DataRenderBehavior, and the superclass reads rows as VehicleNewOrders. Subclasses such
 * as the one in OrderNewFragment supply renderView.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.VehicleNewOrders;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.VehicleNewOrderService;

/**
 * @Description 新车订单和预约列表加载
 */
public abstract class NewOrdersPageBehavior extends PageViewServiceBehavior<VehicleNewOrderService.Orders, VehicleNewOrders> {

    public NewOrdersPageBehavior(Context context, EmptyDataBehaviorView emptyView, SwipeToLoadLayout refreshView) {
        super(context, emptyView, refreshView, VehicleNewOrders.class);
    }

    /**
     * true reloads from the first page and false fetches the next, as wired to refresh and
     * load-more in OrderNewFragment.
     */
    public void request(boolean refresh) {
        service.request(mContext, refresh);
    }

    @Override
    protected VehicleNewOrderService.Orders initService(DataRenderBehavior dataRenderBehavior) {
        return new VehicleNewOrderService.Orders(dataRenderBehavior);
    }
}
