/*
 * Fragment tab listing the topic posts the user has liked, reporting the total to its host through
 * the inherited data-count listener. onCreate keeps the activity as mContext. onCreateView
 * inflates the layout, binds the views and calls initView, which sets the empty-state text and
 * icon and wires the adapter, the click and swipe listeners and a
 * CollectTopicTakepartListBehavior. That behavior's renderView caches the list in mDatas, so a
 * later view rebuild shows the cached list instead of requesting again.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.ui.main.content.topic.TopicTakepartDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.behavior.CollectTopicTakepartListBehavior;

import java.util.List;

public class CollectTopicTakepartFragment extends TopicTakepartActivity.DataCountChangeFragment {

    @BindView(R.id.list_view)
    ListView listView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView emptyBehavior;

    private TopicTakepartActivity.TopicTakepartAdapter adapter;

    private CollectTopicTakepartListBehavior collectTopicTakepartListBehavior;

    /**
     * Kept on the fragment rather than the view, so initView can refill a recreated list without a
     * new request; null until the first renderView.
     */
    private List<TopicTakepart> mDatas;

    /**
     * Set in onCreate, which runs before onCreateView, so initView can rely on it.
     */
    private Context mContext;

    private void initView() {
        emptyBehavior.setText("没有喜欢的帖子");
        emptyBehavior.setImageResource(R.mipmap.empty_icon_like_tz);

        adapter = new TopicTakepartActivity.TopicTakepartAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TopicTakepartDetailActivity.class);
                // Sends the tapped post's tpId to the detail screen under the key id.
                intent.putExtra("id", adapter.getItem(position).getTpId());
                startActivity(intent);
            }
        });

        // These listeners read collectTopicTakepartListBehavior only when a gesture fires, so
        // assigning it further down in this method is enough.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                collectTopicTakepartListBehavior.request(true);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                collectTopicTakepartListBehavior.request(false);
            }
        });

        collectTopicTakepartListBehavior = new CollectTopicTakepartListBehavior(mContext, emptyBehavior,
                swipeToLoadLayout) {
            @Override
            public void renderView(List<TopicTakepart> datas, long totalCount) {
                mDatas = datas;
                adapter.setItems(mDatas);
                // The listener is optional; when none is set the count is dropped and only the
                // list is updated.
                if (mOnDataCountChangeListener != null) {
                    mOnDataCountChangeListener.onDataCountChange(totalCount);
                }
            }
        };

        // Reuse already loaded data when the view is recreated
        if (mDatas == null) {
            collectTopicTakepartListBehavior.request(true);
        } else {
            adapter.setItems(mDatas);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.ucenter_collect_topic_takepart_fragment, container,
                false);
        // Binds into the inflated root before initView, which uses the bound views.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }
}
