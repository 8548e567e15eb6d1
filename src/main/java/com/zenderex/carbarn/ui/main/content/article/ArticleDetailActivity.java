/*
 * Shows the detail screen for one article. onCreate inflates the layout, binds the views with
 * ButterKnife, reads the article id from the intent and starts a request through the inner
 * ArticleDetailBehavior. On success the parsed Article goes to both the detail view and the
 * controller bar. On error or timeout the controller is given null, and the empty-data view offers
 * a retry that calls the service again.
 */
package com.zenderex.carbarn.ui.main.content.article;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StatusBarUtil;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Article;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.DataServiceBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.OnTimeoutListener;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.service.ArticleService;
import com.zenderex.carbarn.ui.main.content.ContentDetailController;

public class ArticleDetailActivity extends SlideBackActivity {

    @TrashMonitor
    @BindView(R.id.detail_view)
    ArticleDetailView detailView;
    @TrashMonitor
    @BindView(R.id.controller_view)
    ContentDetailController controllerView;
    @TrashMonitor
    @BindView(R.id.empty_behavior)
    EmptyDataBehaviorView emptyBehavior;

    /**
     * Stays 0 when the intent has no "articleId" extra, and the request is still sent with that
     * value.
     */
    long articleId;

    @TrashMonitor
    ArticleDetailBehavior detailBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_detail_activity);
        // Binding has to come before the behavior is created, because emptyBehavior is passed to
        // it and is null until it is bound.
        ButterKnife.bind(this);
        StatusBarUtil.setPermeateStyle(this);
        articleId = getIntent().getLongExtra("articleId", 0L);
        // mContext comes from the superclass; the request starts right away, during onCreate.
        detailBehavior = new ArticleDetailBehavior(mContext,emptyBehavior);
        detailBehavior.request();
    }

    class ArticleDetailBehavior extends DataServiceBehavior<ArticleService.Get>{

        public ArticleDetailBehavior(final Context context, EmptyDataBehaviorView emptyBehavior) {
            super(context, emptyBehavior, null);
            // The retry calls the service directly with only the context, not through request(),
            // so it does not pass articleId or the device id here.
            emptyBehavior.setOnTimeoutListener(new OnTimeoutListener() {
                @Override
                public void onClick() {
                    service.request(context);
                }

                @Override
                public void onTimeOut() {
                    // A timeout clears the controller in the same way onError does.
                    controllerView.setSubstance(null);
                }
            });
        }

        @Override
        public void request() {
            // Sends the boxed article id and the device id taken from AppContext.
            service.request(mContext, Long.valueOf(articleId), AppContext.getInstance().getDeviceId(mContext));
        }

        @Override
        protected ArticleService.Get initService(DataRenderBehavior dataRenderBehavior) {
            // Creates the Get service, which feeds its results back through the given render
            // behavior.
            return new ArticleService.Get(dataRenderBehavior);
        }

        @Override
        public boolean renderView(Context context, Result result) {
            // Both views receive the same parsed article; setArticle ignores null, but the
            // controller is given whatever the parse returns.
            Article article = result.formatData(Article.class);
            detailView.setArticle(article);
            controllerView.setSubstance(article);

            return false;
        }

        @Override
        public void onError(String desc) {
            // Clears the controller before switching the empty-data view.
            controllerView.setSubstance(null);
            emptyBehavior.showTargetView(false);
        }
    }

}
