/*
 * Runs a paged topic search. It builds the topic list service and forwards a title and an override
 * flag to it, while the superclass drives the empty-data view and swipe layout and subclasses
 * render the Topic results.
 */
package com.zenderex.carbarn.ui.main.recommendation.behavior;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.TopicService;

/**
 * 搜索话题画面
 */
public abstract class SearchTopicBehavior extends PageViewServiceBehavior<TopicService.List, Topic> {

    public SearchTopicBehavior(Context context, EmptyDataBehaviorView emptyBehaviorView, SwipeToLoadLayout swipeToLoadLayout) {
        super(context, emptyBehaviorView, swipeToLoadLayout, Topic.class);
    }

    @Override
    protected TopicService.List initService(DataRenderBehavior dataRenderBehavior) {
        // Unlike the article and hot-topic behaviors, no disk cache config is set on this service.
        return new TopicService.List(dataRenderBehavior);
    }

    /**
     * 请求网络
     */
    public void request(boolean isOverride, String title) {
        // The title is sent as given; callers in this package replace a blank title with a
        // placeholder first.
        service.request(mContext, isOverride, title);
    }
}
