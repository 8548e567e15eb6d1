/*
 * Article tab of the search screen. After the view is bound, init wires a SearchAdapter, a click
 * handler that opens the article detail screen, and an ArticleBehavior whose renderView replaces
 * the adapter's items. search stores the title and triggers an override load, and pull-to-refresh
 * and load-more reuse that stored title. clear drops the title and reports a void success result
 * to the empty-data view. Both search and clear use fields set in onCreateView.
 */
package com.zenderex.carbarn.ui.main.recommendation.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.Space;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Article;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.ui.main.content.article.ArticleDetailActivity;
import com.zenderex.carbarn.ui.main.recommendation.behavior.ArticleBehavior;

import java.util.List;

public class SearchArticleFragment extends Fragment {

    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView emptyBehavior;

    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;

    private Context mContext;

    SearchAdapter adapter;

    ArticleBehavior articleBehavior;

    private String mTitle;

    /**
     * Sent as the title when no real query is stored, so a refresh before any search, or after
     * clear, still issues a request.
     */
    private String EMPTY_TITLE = "[EMPTY_TITLE_SEARCH]";

    private void init() {
        mContext = getContext();
        adapter = new SearchAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                // The list position maps directly into the adapter, and the article id goes into
                // the "articleId" extra.
                intent.putExtra("articleId", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        articleBehavior = new ArticleBehavior(mContext, emptyBehavior, refreshLayout) {
            @Override
            public void renderView(List<Article> datas, long totalCount) {
                // Each render replaces the whole item list with the data the behavior passes in.
                adapter.setItems(datas);
            }
        };
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes true as the override flag.
                loadData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes false with the same stored title.
                loadData(false);
            }
        });
    }

    private void loadData(boolean isOverride) {
        // For example, after clear sets mTitle to null, the next refresh stores EMPTY_TITLE and
        // requests with it. The placeholder then stays until search replaces it.
        if (StringUtils.isEmpty(Space.ALL, mTitle)) {
            mTitle = EMPTY_TITLE;
        }
        articleBehavior.request(isOverride, mTitle);
    }

    public void search(String title) {
        mTitle = title;
        loadData(true);
    }

    public void clear() {
        mTitle = null;
        // Only the empty-data view is notified; the adapter's items are not removed here.
        emptyBehavior.onVoidResult(DataRenderBehavior.ResponseType.SUCCESS_BIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured here and again in init.
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.search_article_fragment, container, false);
        ButterKnife.bind(this, mRootView);
        init();
        return mRootView;
    }
}
