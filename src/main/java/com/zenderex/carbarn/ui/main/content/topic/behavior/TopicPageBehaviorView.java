/*
 * Abstract paged list of Topic items backed by TopicService.List, shown with a
 * DefaultLoadingProcesser built from the given context. request marks the service to reset its
 * page before each call.
 */
package com.zenderex.carbarn.ui.main.content.topic.behavior;

import android.content.Context;

import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.TopicService;

/**
 * 话题分页列表
 */
public abstract class TopicPageBehaviorView extends PageViewServiceBehavior<TopicService.List, Topic> {

    public TopicPageBehaviorView(Context context, EmptyDataBehaviorView emptyDataBehaviorView) {
        super(context, emptyDataBehaviorView, new DefaultLoadingProcesser(context), Topic.class);
    }

    @Override
    public void request(){
        service.setResetPage(true) ;
        service.request(mContext, null);
    }

    @Override
    protected TopicService.List initService(DataRenderBehavior renderBehavior) {
        return new TopicService.List(renderBehavior);
    }
}
