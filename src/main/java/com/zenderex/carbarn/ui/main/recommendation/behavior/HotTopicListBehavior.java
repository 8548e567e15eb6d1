/*
 * Loads the hot topic list as an array of Topic items through the topic service, with the shared
 * disk cache attached. Requests and rendering come from the superclass and from concrete
 * subclasses.
 */
package com.zenderex.carbarn.ui.main.recommendation.behavior;

import android.content.Context;

import com.ralletor.frame.cache.DiskCacheIO;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.DataArrayServiceBehavior;
import com.zenderex.carbarn.service.TopicService;

public abstract class HotTopicListBehavior extends DataArrayServiceBehavior<TopicService.HotList, Topic> {

    public HotTopicListBehavior(Context mContext) {
        // No empty-data view is passed here, so null goes to the superclass.
        super(mContext, null, Topic.class);
    }

    @Override
    protected TopicService.HotList initService(StubRenderBehavior behavior) {
        TopicService.HotList hotList = new TopicService.HotList(behavior);
        hotList.setCacheConfig(DiskCacheIO.getInstence());
        return hotList;
    }
}
