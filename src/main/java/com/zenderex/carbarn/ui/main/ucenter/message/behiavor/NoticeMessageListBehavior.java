/*
 * Pages through system messages. initService binds a UserService.Messages service to the
 * DataRenderBehavior it is given, and the superclass is told to read each row as SysMsgUser.
 * Subclasses only supply renderView.
 */
package com.zenderex.carbarn.ui.main.ucenter.message.behiavor;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.SysMsgUser;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.UserService;

/**
 * 系统消息列表
 */
public abstract class NoticeMessageListBehavior extends PageViewServiceBehavior<UserService.Messages, SysMsgUser> {

    public NoticeMessageListBehavior(Context context, EmptyDataBehaviorView emptyView, SwipeToLoadLayout refreshView) {
        super(context, emptyView, refreshView, SysMsgUser.class);
    }

    /**
     * Forwards the flag with the context kept by the superclass. Callers pass true to reload from
     * the start and false to fetch more, as pull-to-refresh and load-more do in the order screens.
     */
    public void request(boolean refresh) {
        service.request(mContext, refresh);
    }

    @Override
    protected UserService.Messages initService(DataRenderBehavior dataRenderBehavior) {
        return new UserService.Messages(dataRenderBehavior);
    }
}
