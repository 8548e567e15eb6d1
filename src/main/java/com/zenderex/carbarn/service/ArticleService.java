/*
 * Groups request builders for the article endpoints under sc/article, each a GET BaseApiService
 * bound to a render behavior. Every request method clears earlier parameters before adding its
 * own, so one instance can be reused for successive calls.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class ArticleService {

    private static final String ACTION_ROOT = "sc/article";

    private ArticleService() {
    }

    /**
     * 列出资讯列表
     *
     * @param renderBehavior 渲染行为
     */
    public static class List extends BaseApiService {

        public List(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, String title) {
            requestParams.clearParam();

            // An empty or null title is omitted, so the listing goes out unfiltered.
            if (StringUtils.notEmpty(title)) requestParams.put("title", title);

            pageParam(refresh);
            call(context, ACTION_ROOT);
        }

        public void cacheRequest(Context context, String title) {
            requestParams.clearParam();

            if (StringUtils.notEmpty(title)) requestParams.put("title", title);

            // The cached variant fixes refresh to true for pageParam and goes through cacheCall
            // instead of call.
            pageParam(true);
            cacheCall(context, ACTION_ROOT);
        }
    }

    /**
     * 获取资讯文章
     *
     * @param renderBehavior 渲染行为
     */
    public static class Get extends BaseApiService {

        public Get(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, Long id, String deviceAlias) {
            requestParams.clearParam();

            requestParams.put("deviceAlias", deviceAlias);

            // The article id becomes part of the path, so id 42 gives sc/article/42; deviceAlias
            // is added unconditionally.
            call(context, ACTION_ROOT + "/" + id);
        }
    }


}
