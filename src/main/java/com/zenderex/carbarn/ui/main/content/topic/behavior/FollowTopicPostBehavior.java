/*
 * Follows or unfollows a topic through two services chosen by a boolean, not through one service
 * built by the base class. initService only stores the render behavior and returns null. The
 * StarsTopic and CancelStarsTopic services are created on first use with that render behavior and
 * then reused. recycle releases both services and the render behavior and clears the fields before
 * the base class recycles.
 */
package com.zenderex.carbarn.ui.main.content.topic.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserTopicService;

public class FollowTopicPostBehavior extends PostServiceBehavior {

    /**
     * Render behavior handed to initService, kept so that both lazily created services are built
     * with it.
     */
    private StubRenderBehavior mRenderBehavior;

    public FollowTopicPostBehavior(Context context) {
        super(context);
    }

    @Override
    protected BaseApiService initService(StubRenderBehavior renderBehavior) {
        mRenderBehavior = renderBehavior;
        return null;
    }

    /**
     * topicId is unboxed with longValue, so a null id throws NullPointerException before any
     * request is sent.
     */
    public void request(Context context, boolean follow, Long topicId, StubRenderBehavior.ResponseHandle responseHandle) {
        setResponseHandle(responseHandle);
        request(context, follow, topicId.longValue());
    }

    /**
     * true goes to StarsTopic and false goes to CancelStarsTopic; each is created at most once
     * until recycle clears it.
     */
    public void request(Context context, boolean follow, long topicId) {
        if(follow){//关注
            if(starsTopic == null){
                starsTopic = new UserTopicService.StarsTopic(mRenderBehavior);
            }
            starsTopic.request(context, topicId);

        }else {//取消关注
            if(cancelStarsTopic == null){
                cancelStarsTopic = new UserTopicService.CancelStarsTopic(mRenderBehavior);
            }
            cancelStarsTopic.request(context, topicId);

        }
    }

    private UserTopicService.StarsTopic starsTopic ;
    private UserTopicService.CancelStarsTopic cancelStarsTopic ;

    @Override
    public void recycle() {
        if(starsTopic != null){
            starsTopic.recycle();
            starsTopic = null;
        }
        if(cancelStarsTopic != null){
            cancelStarsTopic.recycle();
            cancelStarsTopic = null;
        }
        if(mRenderBehavior != null){
            mRenderBehavior.recycle();
            mRenderBehavior = null;
        }
        super.recycle();
    }
}
