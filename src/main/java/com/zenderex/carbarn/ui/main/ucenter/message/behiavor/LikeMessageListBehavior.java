/*
 * Ties a paged list of ThumbsupAndCollect items to UserCommentService.Likes. The constructor
 * passes the empty view, refresh layout and item class to the base behavior. initService builds
 * the Likes service from the render behavior it is given. request passes the refresh flag, with
 * the stored context, to that service.
 */
package com.zenderex.carbarn.ui.main.ucenter.message.behiavor;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.ThumbsupAndCollect;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.UserCommentService;

/**
 * 赞和喜欢的消息列表
 */
public abstract class LikeMessageListBehavior extends PageViewServiceBehavior<UserCommentService.Likes, ThumbsupAndCollect> {

    public LikeMessageListBehavior(Context context, EmptyDataBehaviorView emptyView, SwipeToLoadLayout refreshView) {
        super(context, emptyView, refreshView, ThumbsupAndCollect.class);
    }

    /**
     * The refresh flag goes straight to the service, and the service decides what true and false
     * change.
     */
    public void request(boolean refresh) {
        service.request(mContext, refresh);
    }

    @Override
    protected UserCommentService.Likes initService(DataRenderBehavior dataRenderBehavior) {
        return new UserCommentService.Likes(dataRenderBehavior);
    }
}
