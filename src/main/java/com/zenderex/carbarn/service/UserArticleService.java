/*
 * Adds, removes and lists the user's saved articles. Collect and CancleCollect build the same path
 * from the article id and send no parameters. They differ only in HTTP method: POST to add and
 * DELETE to remove. Collects pages through the saved list with pageParam driven by refresh.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class UserArticleService {

    /**
     * Unlike the other service roots, this one starts with a slash.
     */
    private static final String ACTION_ROOT = "/user/sc/article";

    private UserArticleService() {
    }

    /**
     * 浏览/资讯收藏
     */
    public static class Collect extends BaseApiService {
        public Collect(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * 浏览/资讯收藏
         */
        public void request(Context context, long articleId) {
            requestParams.clearParam();
            // For article 42 the path is /user/sc/article/42/collection. CancleCollect uses the
            // same path with DELETE.
            call(context, ACTION_ROOT + "/" + articleId + "/collection");
        }
    }

    /**
     * 资讯取消收藏
     */
    public static class CancleCollect extends BaseApiService {
        public CancleCollect(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.DELETE);
        }

        /**
         * 资讯取消收藏
         */
        public void request(Context context, long articleId) {
            requestParams.clearParam();
            call(context, ACTION_ROOT + "/" + articleId + "/collection");
        }
    }

    /**
     * 获取用户资讯收藏列表
     */
    public static class Collects extends BaseApiService {
        public Collects(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * 获取用户资讯收藏列表
         *
         * @param refresh 刷新
         */
        public void request(Context context, boolean refresh) {
            requestParams.clearParam();
            pageParam(refresh);
            call(context, ACTION_ROOT + "/collection");
        }
    }
}
