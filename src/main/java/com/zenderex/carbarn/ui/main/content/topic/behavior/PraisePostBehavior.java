/*
 * Sends a praise action for a comment: initService builds UserCommentService.Praise, and both
 * request overloads end in its request with the praise way and comment id.
 */
package com.zenderex.carbarn.ui.main.content.topic.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserCommentService;

public class PraisePostBehavior extends PostServiceBehavior<UserCommentService.Praise> {

    public PraisePostBehavior() {
        super();
    }

    public PraisePostBehavior(Context context) {
        super(context) ;
    }

    @Override
    protected UserCommentService.Praise initService(StubRenderBehavior renderBehavior) {
        return new UserCommentService.Praise(renderBehavior);
    }

    /**
     * Sets the response handle, then delegates to the three-argument overload, so both paths send
     * the same way.
     */
    public void request(Context context, UserCommentService.Praise.PraiseWay praiseWay, Long cmtId,
                        StubRenderBehavior.ResponseHandle responseHandle){
        setResponseHandle(responseHandle);
        request(context, praiseWay, cmtId) ;
    }

    /**
     * cmtId is passed on as a Long without unboxing, unlike ReplyPostBehavior, so a null id is not
     * rejected here.
     */
    public void request(Context context, UserCommentService.Praise.PraiseWay praiseWay, Long cmtId){
        service.request(context, praiseWay, cmtId);
    }

}
