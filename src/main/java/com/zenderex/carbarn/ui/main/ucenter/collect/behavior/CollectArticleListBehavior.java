/*
 * Ties the Collects service to the paged list base class so that it loads Article items, and
 * request passes the refresh flag and the base class's context on to that service.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect.behavior;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.bean.Article;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.service.UserArticleService.Collects;

public abstract class CollectArticleListBehavior extends PageViewServiceBehavior<Collects, Article>{

    public CollectArticleListBehavior(Context context, EmptyDataBehaviorView emptyView, SwipeToLoadLayout refreshLayout) {
        super(context, emptyView, refreshLayout, Article.class);
    }

    @Override
    protected Collects initService(DataRenderBehavior dataRender) {
        return new Collects(dataRender);
    }

    public void request(boolean isRefresh){
        service.request(mContext, isRefresh);
    }
}
