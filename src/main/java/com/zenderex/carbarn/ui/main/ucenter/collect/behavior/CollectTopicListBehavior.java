/*
 * Ties the StarsTopics service to the paged list base class so that it loads Topic items, and
 * request passes the refresh flag and the base class's context on to that service.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect.behavior;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.UserTopicService.StarsTopics;

public abstract class CollectTopicListBehavior extends PageViewServiceBehavior<StarsTopics, Topic>{

    public CollectTopicListBehavior(Context context, EmptyDataBehaviorView emptyView, SwipeToLoadLayout refreshLayout) {
        super(context, emptyView, refreshLayout, Topic.class);
    }

    @Override
    protected StarsTopics initService(DataRenderBehavior dataRender) {
        return new StarsTopics(dataRender);
    }

    public void request(boolean isRefresh){
        service.request(mContext, isRefresh);
    }
}
