/*
 * Replies to a comment: initService builds UserCommentService.Reply, and each request sends the
 * comment id and the reply text to it.
 */
package com.zenderex.carbarn.ui.main.content.topic.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserCommentService;

public class ReplyPostBehavior extends PostServiceBehavior<UserCommentService.Reply>{

    public ReplyPostBehavior(Context context) {
        super(context) ;
    }

    @Override
    protected UserCommentService.Reply initService(StubRenderBehavior renderBehavior) {
        return new UserCommentService.Reply(renderBehavior);
    }

    /**
     * The handle is set first; cmtId is then unboxed with longValue, so a null id throws
     * NullPointerException before the service is called.
     */
    public void request(Context context, Long cmtId, String content, StubRenderBehavior.ResponseHandle responseHandle){
        setResponseHandle(responseHandle);
        service.request(context, cmtId.longValue(), content);
    }

    public void request(Context context, Long cmtId, String content){
        service.request(context, cmtId.longValue(), content);
    }
}
