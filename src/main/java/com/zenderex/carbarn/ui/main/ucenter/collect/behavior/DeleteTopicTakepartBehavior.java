/*
 * Sends a DeleteTakeparts post for one takepart id, and one overload installs a response handler
 * before sending.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserTopicService.DeleteTakeparts;

public class DeleteTopicTakepartBehavior extends PostServiceBehavior<DeleteTakeparts> {

    public DeleteTopicTakepartBehavior(Context context) {
        super(context);
    }

    @Override
    protected DeleteTakeparts initService(StubRenderBehavior renderBehavior) {
        return new DeleteTakeparts(renderBehavior);
    }

    /**
     * @param context 上下文context
     * @param takepartId 参与新的id
     * @param listener 回调监听
     */
    public void request(Context context, long takepartId, StubRenderBehavior.ResponseHandle listener){
        // The handler is set before the request is sent so that the response can reach it.
        setResponseHandle(listener);
        request(context, takepartId);
    }

    /**
     * @param context 上下文context
     * @param takepartId 参与新的id
     */
    public void request(Context context, long takepartId){
        // Uses the context given by the caller, not one held by this class.
        service.request(context, takepartId);
    }

}
