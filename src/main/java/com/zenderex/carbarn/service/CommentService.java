/*
 * Request builders for comment listings under sc/comment, both using GET. The target is identified
 * by an id and a CommentTargetType, whose enum constant name is sent as targetType.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.bean.enums.CommentTargetType;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class CommentService {

    private static final String ACTION_ROOT = "sc/comment";

    private CommentService() {
    }

    /**
     * 评论列表
     */
    public static class List extends BaseApiService {

        public List(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, Long targetId, CommentTargetType commentTargetType) {
            requestParams.clearParam();
            requestParams.put("targetId", targetId);
            // A null commentTargetType throws here, since name() is called on it.
            requestParams.put("targetType", commentTargetType.name());

            // pageParam(refresh) adds paging to the full list; the hot list below sends no paging.
            pageParam(refresh);
            call(context, ACTION_ROOT);
        }
    }

    /**
     * 热评列表
     */
    public static class HotList extends BaseApiService {

        public HotList(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, Long targetId, CommentTargetType commentTargetType) {
            requestParams.clearParam();
            requestParams.put("targetType", commentTargetType.name());

            // For hot comments the target id moves into the path, as in sc/comment/hot/5, and only
            // targetType remains a parameter.
            call(context, ACTION_ROOT + "/hot/" + targetId);
        }
    }

}
