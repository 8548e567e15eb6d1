/*
 * Client-side definitions for the topic favourites and topic participation ("takepart") endpoints,
 * one nested request class per endpoint. Each class fixes its HTTP method in its constructor. Each
 * request method first clears the inherited requestParams, then adds any fields or paging, then
 * passes a path built from one of two root constants to call. Because requestParams is a field of
 * the instance, clearing it first keeps values from an earlier request on the same object from
 * being sent again.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

import java.io.File;

public class UserTopicService {
    /**
     * Paths are built by appending to this root, which starts with a slash: for id 42, StarsTopic
     * and CancelStarsTopic both target "/user/sc/topic/42/stars".
     */
    private static final String TOPIC_ROOT = "/user/sc/topic";
    /**
     * Participation endpoints sit under the topic root, so for id 7 a collection path becomes
     * "/user/sc/topic/takepart/collection/7".
     */
    private static final String TAKEPART_ROOT = "/user/sc/topic/takepart";

    /**
     * Not instantiable; the outer class only groups the nested request classes.
     */
    private UserTopicService() {
    }

    /**
     * 收藏指定的帖子
     */
    public static class StarsTopic extends BaseApiService {
        public StarsTopic(StubRenderBehavior renderBehavior) {
            // Starring is a POST and unstarring in CancelStarsTopic is a DELETE on the same path,
            // so only the method tells the two apart.
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, long id) {
            // Clearing first drops anything left in the shared params by an earlier call on this
            // instance.
            requestParams.clearParam();
            call(context, TOPIC_ROOT + "/" + id + "/stars");
        }
    }

    /**
     * 取消帖子(收藏)
     */
    public static class CancelStarsTopic extends BaseApiService {
        public CancelStarsTopic(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.DELETE);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            call(context, TOPIC_ROOT + "/" + id + "/stars");
        }
    }

    /**
     * 帖子收藏列表
     */
    public static class StarsTopics extends BaseApiService {
        public StarsTopics(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh) {
            requestParams.clearParam();
            // pageParam gets the refresh flag and runs after clearParam, so whatever it adds
            // survives into this request.
            pageParam(refresh);
            call(context, TOPIC_ROOT + "/stars");
        }
    }

    /**
     * 帖子参与收藏列表
     */
    public static class CollectTakeparts extends BaseApiService {
        public CollectTakeparts(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh) {
            requestParams.clearParam();
            pageParam(refresh);
            // The collection list is a GET on ".../collection" with no id, while CollectTakepart
            // and CancleCollectTakepart add "/" plus the id.
            call(context, TAKEPART_ROOT + "/collection");
        }
    }

    /**
     * 收藏指定的帖子参与
     */
    public static class CollectTakepart extends BaseApiService {
        public CollectTakepart(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            call(context, TAKEPART_ROOT + "/collection/" + id);
        }
    }

    /**
     * 取消帖子参与(收藏)
     */
    public static class CancleCollectTakepart extends BaseApiService {
        public CancleCollectTakepart(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.DELETE);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            call(context, TAKEPART_ROOT + "/collection/" + id);
        }
    }

    /**
     * 已发布围观列表
     */
    public static class Published extends BaseApiService {
        public Published(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh) {
            requestParams.clearParam();
            pageParam(refresh);
            call(context, TAKEPART_ROOT + "/released");
        }
    }

    /**
     * 删除已发布/围观
     */
    public static class DeleteTakeparts extends BaseApiService {
        public DeleteTakeparts(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.DELETE);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            // Deletion targets one item under "/released/", which Published reads as a paged GET
            // list.
            call(context, TAKEPART_ROOT + "/released/" + id);
        }
    }

    /**
     * 发布参与帖子
     */
    public static class Publish extends BaseApiService {
        public Publish(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * Posts to the takepart root itself: message goes as tpTitle, describ as tpContent, and
         * file is attached as tpCoverPicFile next to the topicId.
         */
        public void request(Context context, Long topicId, String message, File file, String describ) {
            requestParams.clearParam();
            requestParams.put("topicId", topicId);
            requestParams.put("tpTitle", message);
            requestParams.put("tpCoverPicFile", file);
            requestParams.put("tpContent", describ);
            call(context, TAKEPART_ROOT);
        }
    }

    /**
     * 举报参与帖子
     */
    public static class Inform extends BaseApiService {
        public Inform(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, Long id, String complaintPro) {
            requestParams.clearParam();
            requestParams.setMethod(HttpMethod.POST);
            // The complaint text goes under informCause and the participation id under tpId, then
            // the request posts to ".../takepart/inform".
            requestParams.put("informCause", complaintPro);
            requestParams.put("tpId", id);
            call(context, TAKEPART_ROOT + "/inform");
        }
    }
}
