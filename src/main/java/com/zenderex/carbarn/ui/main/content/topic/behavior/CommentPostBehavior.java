/*
 * Posts a comment on a topic: initService builds a UserCommentService.Comment bound to the render
 * behavior, and each request call forwards the topic id, target type and comment text to the
 * inherited service field. The three constructors only pass their argument on to the base class.
 */
package com.zenderex.carbarn.ui.main.content.topic.behavior;

import android.content.Context;

import com.zenderex.carbarn.bean.enums.CommentTargetType;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.service.UserCommentService;

public class CommentPostBehavior extends PostServiceBehavior<UserCommentService.Comment>{

    public CommentPostBehavior() {
        super();
    }

    public CommentPostBehavior(Context context) {
        super(context) ;
    }

    public CommentPostBehavior(LoadingProcesser loadingProcesser) {
        super(loadingProcesser) ;
    }

    @Override
    protected UserCommentService.Comment initService(StubRenderBehavior renderBehavior) {
        return new UserCommentService.Comment(renderBehavior);
    }

    /**
     * Sets the response handle before sending, so the handle is already in place when the request
     * starts.
     */
    public void request(Context context, Long topicId, CommentTargetType targetTyle, String comment,
                        StubRenderBehavior.ResponseHandle responseHandle){
        setResponseHandle(responseHandle);
        service.request(context, topicId, targetTyle, comment);
    }

    /**
     * Sends without changing the response handle, so any handle set earlier stays in use.
     */
    public void request(Context context, Long topicId, CommentTargetType targetTyle, String comment){
        service.request(context, topicId, targetTyle, comment);
    }
}
