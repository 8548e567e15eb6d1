/*
 * Publishes a participation in a topic with a title, a cover image file and text content.
 * initService builds UserTopicService.Publish, and both request overloads forward to it.
 */
package com.zenderex.carbarn.ui.main.content.topic.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserTopicService;

import java.io.File;

public class PublishTopicTakepartBehavior extends PostServiceBehavior<UserTopicService.Publish> {

    public PublishTopicTakepartBehavior(Context context){
        super(context) ;
    }

    @Override
    protected UserTopicService.Publish initService(StubRenderBehavior renderBehavior) {
        return new UserTopicService.Publish(renderBehavior);
    }

    /**
     * Installs the response handle and then reuses the five-argument overload, so the request
     * parameters go through one path.
     */
    public void request(Context context, Long topicId, String title, File coverImage, String content,
                        StubRenderBehavior.ResponseHandle responseHandle){
        setResponseHandle(responseHandle);
        request(context, topicId, title, coverImage, content);
    }

    /**
     * Passes every argument to the service in the same order it was received.
     */
    public void request(Context context, Long topicId, String title, File coverImage, String content){
        service.request(context, topicId, title, coverImage, content);
    }
}
