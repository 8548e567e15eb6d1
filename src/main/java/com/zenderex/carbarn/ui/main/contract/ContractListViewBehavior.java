/*
 * Connects the paged ContractService.List request to an empty-data view and a SwipeToLoadLayout,
 * with Contract as the item type. Subclasses supply renderView and may replace onError. request
 * forwards the refresh flag, the order number and the order type to the service.
 */
package com.zenderex.carbarn.ui.main.contract;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.Contract;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.ContractService;

public abstract class ContractListViewBehavior extends PageViewServiceBehavior<ContractService.List, Contract> {

    public ContractListViewBehavior(Context context, EmptyDataBehaviorView emptyDataBehaviorView, SwipeToLoadLayout swipeToLoadLayout) {
        super(context, emptyDataBehaviorView, swipeToLoadLayout, Contract.class);
    }

    @Override
    protected ContractService.List initService(DataRenderBehavior dataRenderBehavior) {
        return new ContractService.List(dataRenderBehavior);
    }

    public void request(boolean isRefreshView, String orderNo, ContractService.List.OrderType type) {
        // The refresh flag is passed on unchanged: true from the first load and from
        // pull-to-refresh, false from load-more.
        service.request(mContext, isRefreshView, orderNo, type);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }
}
