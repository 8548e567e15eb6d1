/*
 * Shows topics in a ViewPager, one page per topic, loaded through TopicPageBehaviorView.
 * onCreateView inflates the layout and binds the views with ButterKnife. init then wires the
 * header refresh button, the adapter, the page listener and the loader. The loader's renderView
 * replaces the shared topics list, passes it to the adapter, returns to the first page and updates
 * the counters. The header's right button shows "page/total", and both the page listener and
 * renderView read the topics list for it, so that list must always hold the latest data.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.content.topic.behavior.TopicPageBehaviorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表,ViewPager
 */

public class TopicFragment extends Fragment {


    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.current_page)
    TextView currentPage;
    @BindView(R.id.page_count)
    TextView pageCount;
    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.empty_behavior)
    EmptyDataBehaviorView emptyBehavior;

    /**
     * Loads the topic list. Its renderView override is the only place where topics is replaced.
     */
    TopicPageBehaviorView topicListBehavior;

    /**
     * The same list object is passed to the adapter through setItems, so the clear and addAll in
     * renderView change the adapter's data in place.
     */
    List<Topic> topics;

    TopicFragmentAdapter adapter;

    public TopicFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.topic_fragment, container, false);
        // Binding must happen before init, because init uses header, viewPager and emptyBehavior.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        topics = new ArrayList<>();
        header.simulateStatusBar(getActivity(), false);
        // The left header button asks for the list again, and renderView then rebuilds the pages.
        header.setLeftBtn("刷新", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topicListBehavior.request();
            }
        });
        adapter = new TopicFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is 1-based: selecting position 2 of 5 topics shows "3/5".
                header.setRightBtn((position + 1) + "/" + topics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        topicListBehavior = new TopicPageBehaviorView(getActivity(), emptyBehavior) {
            @Override
            public void renderView(List<Topic> datas, long totalCount) {
                // Clearing and refilling keeps the list object the adapter holds. With 5 old
                // topics and 3 new ones, 3 remain.
                topics.clear();
                topics.addAll(datas);
                // setItems calls notifyDataSetChanged. Because the adapter returns POSITION_NONE,
                // every page is rebuilt.
                adapter.setItems(topics);
                viewPager.setCurrentItem(0);
                pageCount.setText(String.valueOf(topics.size()));
                // After the jump to item 0, a result of 4 topics reads "1/4".
                header.setRightBtn((viewPager.getCurrentItem() + 1) + "/" + topics.size());
            }
        };

        // The first load starts as soon as the views are wired.
        viewPager.setCurrentItem(0);
        topicListBehavior.request();
    }
}
