/*
 * Shows the articles the user has liked, with paged loading and pull-to-refresh. onCreate binds
 * the views, attaches a CollectArticleAdapter to the list and builds a CollectArticleListBehavior
 * subclass. That subclass's renderView pushes each result into the adapter and shows the total in
 * the header title. The swipe layout's refresh and load-more gestures call the behavior's request
 * with true and false, and onCreate fires one request(true) for the first page. Tapping a row
 * opens ArticleDetailActivity for that row's article id.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.content.Context;
import android.content.Intent;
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
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Article;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.content.article.ArticleDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.behavior.CollectArticleListBehavior;

import java.util.List;

/**
 * @description 我喜欢的文章
 */
public class CollectArticleActivity extends SlideBackActivity {

	@BindView(R.id.header)
	HeaderView header;

	@BindView(R.id.list_view)
	ListView listView;

	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;

	@BindView(R.id.swipe_target)
	EmptyDataBehaviorView emptyBehavior;

	CollectArticleAdapter adapter;

	CollectArticleListBehavior collectArticleListBehavior;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucenter_collect_article_activity);
		// Runs after setContentView so the annotated fields can be found in the inflated layout;
		// header is used on the next line and would still be null without it.
		ButterKnife.bind(this);
		header.simulateStatusBar(this);

		adapter = new CollectArticleAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, ArticleDetailActivity.class);
				// position indexes the adapter's current items, so the tapped row maps to the
				// article rendered in it.
				intent.putExtra("articleId", adapter.getItem(position).getArticleId());
				startActivity(intent);
			}
		});

		// renderView is the callback that receives the list to show together with the total count.
		collectArticleListBehavior = new CollectArticleListBehavior(mContext, emptyBehavior, swipeToLoadLayout) {

			@Override
			public void renderView(List<Article> datas, long totalCount) {
				adapter.setItems(datas);
				// A count above zero is appended in brackets, so a total of 12 gives the base
				// title followed by (12); zero or less shows the bare title.
				if (totalCount > 0) {
					header.setTitle("喜欢的文章(" + totalCount + ")");
				} else {
					header.setTitle("喜欢的文章");
				}
			}
		};

		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				collectArticleListBehavior.request(false);
			}
		});
		swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				collectArticleListBehavior.request(true);
			}
		});
		// The swipe listeners only run on user gestures, so this call is what loads the first page
		// when the screen opens.
		collectArticleListBehavior.request(true);
	}

	class CollectArticleAdapter extends SingleTypeAdapter<Article> {

		public CollectArticleAdapter(Context context) {
			super(context, R.layout.article_list_item);
		}

		@Override
		protected int[] getChildViewIds() {
			// update reads these views by index, so this order fixes which one is the cover image
			// (0), the title (1), the like count (2) and the hit count (3).
			return new int[] { R.id.image, R.id.title, R.id.collects, R.id.hits };
		}

		@Override
		protected void update(int position, Article item) {
			SimpleDraweeView coverImage = (SimpleDraweeView) view(0);
			// A cover URL is applied only when it is non-empty. Otherwise the image view is
			// cleared.
			if (StringUtils.notEmpty(item.getCoverPic())) {
				coverImage.setImageURI(item.getCoverPic());
			} else {
				coverImage.setImageURI((String) null);
			}
			textView(1).setText(item.getTitle());
			textView(2).setText(Helper.formateCount(item.getCollectNum()));
			textView(3).setText(Helper.formateCount(item.getHits()));
		}
	}
}
