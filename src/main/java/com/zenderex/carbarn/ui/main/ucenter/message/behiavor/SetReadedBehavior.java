/*
 * Sends a mark-as-read request for a single collection or thumbs-up message, picking the service
 * by MessageType. Both services share the one HandleRenderBehavior made in the constructor, and
 * each is created only on the first call that needs it. recycle releases whichever services exist
 * and then the shared render behavior.
 */
package com.zenderex.carbarn.ui.main.ucenter.message.behiavor;

import android.content.Context;

import com.ralletor.frame.recyle.Trash;
import com.zenderex.carbarn.bean.enums.MessageType;
import com.zenderex.carbarn.prolate.net.behavior.HandleRenderBehavior;
import com.zenderex.carbarn.service.TopicService;
import com.zenderex.carbarn.service.UserCommentService;

/**
 * Marks one like or collect message read on the server, silently. Each service is built on first
 * use.
 */
public class SetReadedBehavior implements Trash {

    /**
     * Shared by both services, so recycle releases it only after them.
     */
    private HandleRenderBehavior renderBehavior;
    private UserCommentService.SetLikeReaded setLikeReaded;
    private TopicService.SetCollectReaded setCollectReaded;

    public SetReadedBehavior(Context context) {
        renderBehavior = new HandleRenderBehavior();
    }

    public void one(Context context, MessageType type, Long targetId) {
        // A null id sends nothing. Any type other than COLLECTION or THUMBSUP is ignored too.
        if (targetId == null) {
            return;
        }
        if (type == MessageType.COLLECTION) {
            if (setCollectReaded == null) {
                setCollectReaded = new TopicService.SetCollectReaded(renderBehavior);
            }
            setCollectReaded.request(context, targetId);
        } else if (type == MessageType.THUMBSUP) {
            if (setLikeReaded == null) {
                setLikeReaded = new UserCommentService.SetLikeReaded(renderBehavior);
            }
            setLikeReaded.request(context, targetId);
        }
    }

    @Override
    public void recycle() {
        // The null checks let recycle run when a service was never built. Nulling the fields makes
        // a repeated recycle do nothing.
        if (setLikeReaded != null) {
            setLikeReaded.recycle();
            setLikeReaded = null;
        }
        if (setCollectReaded != null) {
            setCollectReaded.recycle();
            setCollectReaded = null;
        }
        if (renderBehavior != null) {
            renderBehavior.recycle();
            renderBehavior = null;
        }
    }
}
