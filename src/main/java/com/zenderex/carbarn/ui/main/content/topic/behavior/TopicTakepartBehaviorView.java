/*
 * Abstract paged list of TopicTakepart entries for one topic, backed by TopicService.TakepartList.
 * The two constructors differ only in how loading is shown, either through a SwipeToLoadLayout or
 * through a LoadingProcesser. request passes the caller's refresh flag and the topic id to the
 * service.
 */
package com.zenderex.carbarn.ui.main.content.topic.behavior;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.service.TopicService;

/**
 * 话题参与列表
 */
public abstract class TopicTakepartBehaviorView extends PageViewServiceBehavior<TopicService.TakepartList, TopicTakepart> {

    public TopicTakepartBehaviorView(Context context, EmptyDataBehaviorView emptyDataBehaviorView
            , SwipeToLoadLayout swipeToLoadLayout) {
        super(context, emptyDataBehaviorView, swipeToLoadLayout, TopicTakepart.class);
    }

    public TopicTakepartBehaviorView(Context context, EmptyDataBehaviorView emptyDataBehaviorView
            , LoadingProcesser loadingProcesser) {
        super(context, emptyDataBehaviorView, loadingProcesser, TopicTakepart.class);
    }

    /**
     * The refresh flag is handed to the service on every call, so callers decide per request
     * whether to refresh; unlike TopicPageBehaviorView, no reset flag is set here. The topic id is
     * boxed to Long.
     */
    public void request(boolean refresh, long topicId){
        service.request(mContext, refresh, Long.valueOf(topicId));
    }

    @Override
    protected TopicService.TakepartList initService(DataRenderBehavior renderBehavior) {
        return new TopicService.TakepartList(renderBehavior);
    }
}
