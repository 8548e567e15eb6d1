/*
 * Shows the topics the user follows, with paged loading and pull-to-refresh. onCreate binds the
 * views, sets a TopicAdapter on the list and builds a CollectTopicListBehavior subclass whose
 * renderView fills the adapter and puts the total in the header. Refresh and load-more gestures
 * call request with true and false, and onCreate fires the first request(true). Tapping a row
 * hands the topic id to a TopicDetailBindBehavior rather than starting an activity directly.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.content.topic.behavior.TopicDetailBindBehavior;
import com.zenderex.carbarn.ui.main.ucenter.collect.behavior.CollectTopicListBehavior;

import java.util.List;

/**
 * @description 关注的话题
 */
public class CollectTopicActivity extends SlideBackActivity {

	@BindView(R.id.header)
	HeaderView header;

	@BindView(R.id.list_view)
	ListView listView;

	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;

	@TrashMonitor
	@BindView(R.id.swipe_target)
	EmptyDataBehaviorView emptyBehavior;

	TopicAdapter adapter;

	CollectTopicListBehavior collectTopicListBehavior;

	/**
	 * Created on the first row tap, not in onCreate, and then reused for every later tap.
	 */
	@TrashMonitor
	TopicDetailBindBehavior topicDetailBindBehavior;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucenter_collect_topic_activity);
		ButterKnife.bind(this);
		header.simulateStatusBar(this);

		adapter = new TopicAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null == topicDetailBindBehavior) {
					topicDetailBindBehavior = new TopicDetailBindBehavior(mContext);
				}
				// getTopicId returns a boxed value, unboxed here to the long that request takes.
				topicDetailBindBehavior.request(adapter.getItem(position).getTopicId().longValue());
			}
		});

		// renderView receives the list to show and the total count each time the behavior has
		// results.
		collectTopicListBehavior = new CollectTopicListBehavior(mContext, emptyBehavior, swipeToLoadLayout) {

			@Override
			public void renderView(List<Topic> datas, long totalCount) {
				adapter.setItems(datas);
				// A total of 5 gives the base title with (5) appended; zero or below leaves the
				// bare title.
				if (totalCount > 0) {
					header.setTitle("关注的话题(" + totalCount + ")");
				} else {
					header.setTitle("关注的话题");
				}
			}
		};

		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				collectTopicListBehavior.request(false);
			}
		});
		swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				collectTopicListBehavior.request(true);
			}
		});
		// Loads the first page; the swipe listeners only fire on user gestures.
		collectTopicListBehavior.request(true);
	}

	class TopicAdapter extends SingleTypeAdapter<Topic> {

		public TopicAdapter(Context context) {
			super(context, R.layout.topic_list_item);
		}

		@Override
		protected int[] getChildViewIds() {
			// update reads these views by index: 0 is the picture, 1 the title, 2 the star count
			// and 3 the hit count.
			return new int[] { R.id.image, R.id.title, R.id.collects, R.id.hits };
		}

		@Override
		protected void update(int position, Topic item) {
			SimpleDraweeView coverImage = (SimpleDraweeView) view(0);
			// A non-empty picture URL is set on the image view; otherwise the image view is cleared.
			if (StringUtils.notEmpty(item.getTopicPic())) {
				coverImage.setImageURI(item.getTopicPic());
			} else {
				// The Uri cast picks the setImageURI overload that takes a Uri; a bare null would
				// be ambiguous between the String and Uri versions.
				coverImage.setImageURI((Uri) null);
			}
			textView(1).setText(item.getTopicTitle());
			textView(2).setText(Helper.formateCount(item.getStarsNum()));
			textView(3).setText(Helper.formateCount(item.getHits()));
		}
	}
}
