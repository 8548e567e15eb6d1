/*
 * Loads a paged article list. It creates the article list service with the shared disk cache and
 * exposes network and cache requests that take an optional title filter. The superclass receives
 * the empty-data view and the swipe layout and drives them, while subclasses render each page of
 * Article results.
 */
package com.zenderex.carbarn.ui.main.recommendation.behavior;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.cache.DiskCacheIO;
import com.zenderex.carbarn.bean.Article;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.ArticleService;

/**
 * 文章列表
 */
public abstract class ArticleBehavior extends PageViewServiceBehavior<ArticleService.List, Article> {

    public ArticleBehavior(Context mContext, EmptyDataBehaviorView emptyBehaviorView, SwipeToLoadLayout swipeToLoadLayout) {
        super(mContext, emptyBehaviorView, swipeToLoadLayout, Article.class);
    }

    @Override
    protected ArticleService.List initService(DataRenderBehavior behavior) {
        ArticleService.List list = new ArticleService.List(behavior);
        // Without this cache config, cacheRequest would have no disk store to query.
        list.setCacheConfig(DiskCacheIO.getInstence());
        return list;
    }

    /**
     * 请求网络
     */
    public void request(boolean isOverride) {
        // Same as the two-argument form, with a null title.
        service.request(mContext, isOverride, null);
    }

    /**
     * 请求网络
     */
    public void request(boolean isOverride, String title) {
        // isOverride is passed through unchanged. In this package, pull-to-refresh passes true and
        // load-more passes false.
        service.request(mContext, isOverride, title);
    }

    /**
     * 查询缓存
     */
    public void cacheRequest(String title) {
        service.cacheRequest(mContext, title);
    }
}
