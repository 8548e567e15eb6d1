/*
 * Fetches the unread message counts and renders them. initService wraps the StubRenderBehavior it
 * is given in a UserService.UnreadMessagesCount service. onResponse turns a successful Result into
 * a MessageCount for the subclass's renderView.
 */
package com.zenderex.carbarn.ui.main.ucenter.message.behiavor;

import android.content.Context;

import com.zenderex.carbarn.bean.MessageCount;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserService;

/**
 * Asks for the unread message counts in the background (no loading dialog) and renders them on
 * success.
 */
public abstract class MessageCountBehavior extends PostServiceBehavior<UserService.UnreadMessagesCount> {

    public MessageCountBehavior(Context context) {
        super();
    }

    @Override
    protected UserService.UnreadMessagesCount initService(StubRenderBehavior renderBehavior) {
        return new UserService.UnreadMessagesCount(renderBehavior);
    }

    @Override
    public void onResponse(Context context, Result result) {
        // A failed result, or one whose data formatData cannot turn into a MessageCount (it
        // returns null), leaves the view as it was. renderView is only ever called with a non-null
        // count.
        if (result.isSuccess()) {
            MessageCount messageCount = result.formatData(MessageCount.class);
            if (messageCount != null) {
                renderView(messageCount);
            }
        }
    }

    public abstract void renderView(MessageCount messageCount);
}
