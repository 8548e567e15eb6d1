/*
 * Lists the posts the user has published, with pull-to-refresh, load-more, tap to open a post and
 * long press to delete one. onCreateView inflates and binds the views, then initView builds the
 * adapter, the listeners and a PublishedTopicTakepartListBehavior subclass. That subclass's
 * renderView stores the returned list, shows it and reports the total count to the listener set by
 * TopicTakepartActivity. Deletion goes through an action sheet and DeleteTopicTakepartBehavior,
 * and a successful delete reloads the list from the first page. mDatas stays on the fragment
 * instance, so a recreated view shows the cached rows instead of requesting again.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.ui.main.content.topic.TopicTakepartDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.behavior.DeleteTopicTakepartBehavior;
import com.zenderex.carbarn.ui.main.ucenter.collect.behavior.PublishedTopicTakepartListBehavior;

import java.util.List;

/**
 * 我发布的帖子记录
 */
public class PublishTopicTakepartFragment extends TopicTakepartActivity.DataCountChangeFragment {
  @BindView(R.id.list_view)
  ListView listView;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.swipe_target)
  EmptyDataBehaviorView emptyBehavior;

  /**
   * Set in onCreate, which runs before onCreateView, so initView and every listener it installs
   * already have a context.
   */
  private Context mContext;
  private ActionSheet<String> deleteSheet;
  // 长按选中、待删除的帖子
  private TopicTakepart selectedTopicTakepart;

  private TopicTakepartActivity.TopicTakepartAdapter adapter;
  private PublishedTopicTakepartListBehavior publishedTopicTakepartListBehavior;
  private DeleteTopicTakepartBehavior deleteTopicTakepartBehavior;

  /**
   * Null until the first render. After that it holds the last list returned by the behavior, and
   * initView reuses it.
   */
  private List<TopicTakepart> mDatas;

  private void initView() {
    emptyBehavior.setText("砖家说，发帖是成为\n老司机的第一步");
    emptyBehavior.setImageResource(R.mipmap.empty_icon_publish_tz);
    adapter = new TopicTakepartActivity.TopicTakepartAdapter(mContext);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 帖子详情
        Intent intent = new Intent(mContext, TopicTakepartDetailActivity.class);
        intent.putExtra("id", adapter.getItem(position).getTpId());
        startActivity(intent);
      }
    });
    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The delete behavior is created on the first long press and reused for all later ones.
        if (deleteTopicTakepartBehavior == null) {
          deleteTopicTakepartBehavior = new DeleteTopicTakepartBehavior(mContext);
        }

        final TopicTakepart topicTakepart = adapter.getItem(position);
        // The sheet's click handler reads this field at tap time rather than the local
        // topicTakepart. Because the sheet is created only once, this makes it act on the most
        // recently long-pressed post.
        selectedTopicTakepart = topicTakepart;

        // The sheet is built on the first long press with a single "删除" item; later long presses
        // only show it again.
        if (deleteSheet == null) {
          deleteSheet = new ActionSheet<>(mContext, new ActionSheet.OnInitializeItemViewListener() {
            @Override
            public boolean onInitialize(final ActionSheet parentView, TextView itemView, Object item, int postion) {
              itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // 删除记录
                  deleteTopicTakepartBehavior.request(mContext, selectedTopicTakepart
                      .getId(), new StubRenderBehavior.ResponseHandle() {
                    @Override
                    public void onResponse(Result result) {
                      if (result.isSuccess()) {
                        // After a successful delete the list is reloaded from the first page. The
                        // new total also reaches the tab title through renderView.
                        publishedTopicTakepartListBehavior.request(true);
                      } else {
                        ViewUtils.toastMessage(mContext, result.getMessage());
                      }
                    }
                  });
                  // The sheet closes as soon as the delete request is sent and does not wait for
                  // the response.
                  parentView.dismiss();
                }
              });
              return false;
            }
          }, new String[]{"删除"});

        }
        deleteSheet.show();
        // Returning true means the list treats the long press as consumed.
        return true;
      }
    });
    swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        publishedTopicTakepartListBehavior.request(true);
      }
    });
    swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        publishedTopicTakepartListBehavior.request(false);
      }
    });
    // The refresh, load-more and delete handlers read this field only when they fire, which is
    // after initView has assigned it.
    publishedTopicTakepartListBehavior = new PublishedTopicTakepartListBehavior(mContext, emptyBehavior, swipeToLoadLayout) {

      @Override
      public void renderView(List<TopicTakepart> datas, long totalCount) {
        mDatas = datas;
        adapter.setItems(mDatas);
        // The listener is null unless TopicTakepartActivity's pager adapter has set one, so the
        // count report is skipped in that case.
        if (mOnDataCountChangeListener != null) {
          mOnDataCountChangeListener.onDataCountChange(totalCount);
        }
      }
    };
    // A first view creation requests page one. A view rebuilt after data has loaded shows the
    // cached mDatas without a network call.
    if (mDatas == null) {
      publishedTopicTakepartListBehavior.request(true);
    } else {
      adapter.setItems(mDatas);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // 我的发布
    View mRootView = inflater.inflate(R.layout.ucenter_collect_topic_takepart_fragment, container, false);
    // Binding has to happen before initView, which uses listView, swipeToLoadLayout and
    // emptyBehavior right away.
    ButterKnife.bind(this, mRootView);

    initView();
    return mRootView;
  }
}
