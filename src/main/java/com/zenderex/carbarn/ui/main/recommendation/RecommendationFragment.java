/*
 * Builds the recommendation tab: an auto-scrolling advert pager with a page indicator, a
 * horizontal strip of hot topics, and a vertical article list inside a swipe layout that supports
 * pull to refresh and load more. Three request behaviors fetch adverts, hot topics and articles,
 * and each overrides renderView to push its results into an adapter. onCreate captures the
 * context. onCreateView then inflates the layout, binds the views and runs initView, which wires
 * everything and starts the cached and network loads. Pull to refresh reloads all three sources,
 * while load more asks only for articles.
 */
package com.zenderex.carbarn.ui.main.recommendation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Article;
import com.zenderex.carbarn.bean.SysAdvertVo;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.AutoScrollViewPager;
import com.zenderex.carbarn.prolate.view.CirclePageIndicator;
import com.zenderex.carbarn.prolate.view.StatusBarView;
import com.zenderex.carbarn.ui.main.content.article.ArticleAdapter;
import com.zenderex.carbarn.ui.main.content.article.ArticleDetailActivity;
import com.zenderex.carbarn.ui.main.recommendation.behavior.AdvertBehavior;
import com.zenderex.carbarn.ui.main.recommendation.behavior.ArticleBehavior;
import com.zenderex.carbarn.ui.main.recommendation.behavior.HotTopicListBehavior;
import com.zenderex.carbarn.ui.main.recommendation.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendationFragment extends Fragment {

    @BindView(R.id.advert_view_pager)
    AutoScrollViewPager advertViewPager;

    private View mRootView;

    private AdvertisAdapter advertisAdapter;

    /**
     * Captured in onCreate, which runs before onCreateView, so initView can use it.
     */
    private Context mContext;

    private ArticleAdapter articleAdapter;

    private ArticleBehavior articleBehavior;

    private AdvertBehavior advertBehavior;

    private HotTopicListBehavior hotTopicListBehavior;

    @BindView(R.id.article_list_view)
    RecyclerView articleListView;

    @BindView(R.id.status_bar)
    StatusBarView statusBar;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;

    @BindView(R.id.indicator_view)
    CirclePageIndicator indicator;

    @BindView(R.id.data_view_behavior)
    EmptyDataBehaviorView behaviorView;

    @BindView(R.id.topic_list)
    RecyclerView topicList;

    /**
     * Reused list for article renders, cleared and refilled before being handed to the adapter.
     */
    private ArrayList<Article> articles;

    private RecommendationTopicAdapter recommendationTopicAdapter;

    /**
     * Screen width in pixels, read once in initView.
     */
    int measuredWidth ;

    /**
     * Must run after ButterKnife.bind, because it uses every bound view field; it also sets up the
     * listeners and starts the first loads.
     */
    private void initView() {
        statusBar.init(getActivity());
        articles = new ArrayList<>();

        articleAdapter = new ArticleAdapter();

        topicList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        topicList.setAdapter(recommendationTopicAdapter = new RecommendationTopicAdapter());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
        // Context.getDrawable exists only from API 21 (Lollipop); older devices fall back to the
        // Resources method.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            dividerItemDecoration.setDrawable(mContext.getDrawable(R.drawable.hot_topic_divider_line));
        }else{
            dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.hot_topic_divider_line));
        }
        topicList.addItemDecoration(dividerItemDecoration);

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

         measuredWidth = wm.getDefaultDisplay().getWidth();

        // Nested scrolling is turned off so the list moves with its scrolling parent. Fixed size
        // tells RecyclerView that adapter changes do not change the list's own size.
        articleListView.setNestedScrollingEnabled(false);
        articleListView.setHasFixedSize(true);
        articleListView.setLayoutManager(new LinearLayoutManager(mContext));
        articleListView.setAdapter(articleAdapter);

        articleAdapter.setOnItemClickListener(new ArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Article article) {
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                intent.putExtra("articleId", article.getArticleId());
                RecommendationFragment.this.startActivity(intent);
            }
        });
        // A null or empty advert result is replaced by a single placeholder entry with a local
        // resource image and no URL, so the pager always has at least one page.
        advertBehavior = new AdvertBehavior(mContext) {
            @Override
            public void renderView(List<SysAdvertVo> datas) {
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                if (datas.size() == 0) {
                    SysAdvertVo defaultAdver = new SysAdvertVo();
                    defaultAdver.setAdvertImg("res://com.zenderex.carbarn/2130903074");
                    datas.add(defaultAdver);
                }
                // A new adapter is built on every render, and the indicator is attached to the
                // pager again so it follows the new adapter.
                advertisAdapter = new AdvertisAdapter(mContext, datas);
                advertViewPager.setAdapter(advertisAdapter);
                indicator.setViewPager(advertViewPager);
                // Dot spacing is 10 dp, converted to pixels for the device.
                indicator.setSpacing(ViewUtils.dip2px(getContext(), 10));
                advertisAdapter.notifyDataSetChanged();
            }
        };

        articleBehavior = new ArticleBehavior(mContext, behaviorView, refreshLayout) {
            @Override
            public void renderView(List<Article> datas, long total) {
                // Each render replaces the shown articles with exactly the list passed in.
                articles.clear();
                articles.addAll(datas);
                articleAdapter.replaceAll(articles);

            }
        };

        hotTopicListBehavior = new HotTopicListBehavior(mContext) {
            @Override
            public void renderView(List<Topic> datas) {
                // A null result leaves the previous topics on screen; the adapter itself caps the
                // count at three.
                if(datas != null){
                    recommendationTopicAdapter.replaceAll(datas);
                    ArrayList<Topic> topics;
                    if(datas instanceof ArrayList){
                        topics = (ArrayList<Topic>) datas;
                    }else{
                        topics = new ArrayList<Topic>();
                        topics.addAll(datas);
                    }


                }
            }
        };
        // The pager advances every 3000 ms. Rotation is restarted in onResume and stopped in
        // onPause.
        advertViewPager.setInterval(3 * 1000);
        advertViewPager.startAutoScroll();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        // The cached requests are issued before loadData(true), so stored results can be rendered
        // while the network requests are in flight.
        articleBehavior.cacheRequest(null);
        advertBehavior.cacheRequest();
        hotTopicListBehavior.cacheRequest();
        loadData(true);
    }


    /**
     * isRefresh is passed to the article request. Adverts and hot topics are fetched only on
     * refresh, so load more touches articles alone.
     */
    private void loadData(boolean isRefresh) {
        articleBehavior.request(isRefresh);
        if (isRefresh) {
            advertBehavior.request();
            hotTopicListBehavior.request();
        }

    }


    /**
     * Bound to the search button; opens the search screen.
     */
    @OnClick({R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the advert rotation that onPause stopped.
        advertViewPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        advertViewPager.stopAutoScroll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onCreate runs before onCreateView, where initView needs it.
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is not attached to the container, since the fragment manager adds it later.
        mRootView = inflater.inflate(R.layout.main_recommendation_fragemnt, container, false);
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }
}
