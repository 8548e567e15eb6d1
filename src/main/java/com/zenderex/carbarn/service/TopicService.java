/*
 * Wraps the topic-sharing endpoints under sc/topic: listing topics, reading one topic, listing and
 * reading take-part entries, marking a collection item read, and a hot list. Each nested
 * BaseApiService subclass fixes its HTTP method in the constructor. Its request clears
 * requestParams, adds paging or fields, and passes a path built from ACTION_ROOT to call. Paged
 * lists take their page values from the inherited pageParam, driven by a refresh flag.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.prolate.helper.PageManager;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

/**
 * 话题分享
 */
public class TopicService {

    private static final String ACTION_ROOT = "sc/topic";

    private TopicService() {
    }

    /**
     * Inside TopicService, the simple name List means this class, not java.util.List.
     */
    public static class List extends BaseApiService {
        public List(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * 获取列表
         *
         * @param context
         * @param refresh 刷新
         * @param title   标题（模糊）
         */
        public void request(Context context, boolean refresh, String title) {
            requestParams.clearParam();
            // Paging comes from pageParam(refresh). The fuzzy title filter is sent only when
            // non-empty.
            pageParam(refresh);
            if (StringUtils.notEmpty(title)) {
                requestParams.put("title", title);
            }
            call(context, ACTION_ROOT);
        }

        /**
         * Unlike the paged overload, this one always asks for the page number and size held by
         * PageManager.LONG_PAGE, with no refresh flag.
         */
        public void request(Context context,  String title) {
            requestParams.clearParam();
            requestParams.put("pageNumber", PageManager.LONG_PAGE.getPageNumber());
            requestParams.put("pageSize", PageManager.LONG_PAGE.getPageSize());
            if (StringUtils.notEmpty(title)) {
                requestParams.put("title", title);
            }
            call(context, ACTION_ROOT);
        }
    }

    public static class Get extends BaseApiService {
        public Get(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * 获取详情
         *
         * @param context
         * @param topicId 标识
         */
        public void request(Context context, Long topicId, String deviceAlias) {
            requestParams.clearParam();
            requestParams.put("deviceAlias", deviceAlias);
            // The topic id goes into the path, for example sc/topic/12, and deviceAlias is the
            // only parameter.
            call(context, ACTION_ROOT + "/" + topicId);
        }
    }

    public static class TakepartList extends BaseApiService {
        public TakepartList(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * 获取列表
         *
         * @param context
         * @param refresh 刷新
         * @param topicId 话题标识
         */
        public void request(Context context, boolean refresh, Long topicId) {
            requestParams.clearParam();
            // topicId is sent both as a parameter and inside the path.
            requestParams.put("topicId", topicId);
            pageParam(refresh);
            call(context, ACTION_ROOT + "/" + topicId + "/takepart");
        }
    }

    public static class TakepartGet extends BaseApiService {
        public TakepartGet(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * 获取详情
         *
         * @param context
         * @param id 标识
         */
        public void request(Context context, long id, String deviceAlias) {
            requestParams.clearParam();
            requestParams.put("deviceAlias", deviceAlias);
            call(context, ACTION_ROOT + "/takepart/" + id);
        }
    }

    public static class SetCollectReaded extends BaseApiService {
        public SetCollectReaded(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        /**
         * 设为已读
         *
         * @param context
         * @param id 标识
         */
        public void request(Context context, long id) {
            requestParams.clearParam();
            // Only the id in the path is sent, for example sc/topic/collection/3/read for id 3.
            call(context, ACTION_ROOT + "/collection/" + id + "/read");
        }
    }

    public static class HotList extends BaseApiService {
        public HotList(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            // No request method is declared here. The action is fixed in the constructor, so
            // callers use the request methods inherited from BaseApiService.
            requestParams.setAction(ACTION_ROOT + "/hot/list");
        }
    }
}
