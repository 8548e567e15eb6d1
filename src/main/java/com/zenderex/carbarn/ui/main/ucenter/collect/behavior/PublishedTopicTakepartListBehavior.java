/*
 * Ties the Published service to the paged list base class so that it loads TopicTakepart items,
 * and request passes the refresh flag and the base class's context on to that service.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect.behavior;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.UserTopicService.Published;

public abstract class PublishedTopicTakepartListBehavior extends PageViewServiceBehavior<Published, TopicTakepart>{

    public PublishedTopicTakepartListBehavior(Context context, EmptyDataBehaviorView emptyView, SwipeToLoadLayout refreshLayout) {
        super(context, emptyView, refreshLayout, TopicTakepart.class);
    }

    @Override
    protected Published initService(DataRenderBehavior dataRender) {
        return new Published(dataRender);
    }

    public void request(boolean isRefresh){
        service.request(mContext, isRefresh);
    }
}
