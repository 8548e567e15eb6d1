/*
 * Hosts two tabbed pages, the user's liked posts and their published posts, in a ViewPager under a
 * TabPageIndicator. Each page is a DataCountChangeFragment. The pager adapter gives each page a
 * listener that writes the reported total into that tab's title and pushes the text into the
 * indicator's tab view. instantiateItem swaps in any fragment the FragmentManager already holds
 * and hands it the listener of the one it replaces, so counts keep reaching the titles.
 * TopicTakepartAdapter renders one post row and is shared with the fragments.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.suport.SlideBackFragmentActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的帖子/我的发帖
 */
public class TopicTakepartActivity extends SlideBackFragmentActivity {
  @BindView(R.id.header)
  HeaderView header;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.indicator_view)
  TabPageIndicator indicatorView;
  FragmentPagerAdapter adapter;
  DefaultLoadingProcesser loadingProcesser;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ucenter_topic_takepart_activity);
    ButterKnife.bind(this);
    header.simulateStatusBar(this);

    // The list has to be filled before initView, because the adapter constructor reads entries 0
    // and 1 to attach their listeners. Liked comes first and published second, matching the order
    // of TITLE.
    fragments = new ArrayList<>();
    fragments.add(new CollectTopicTakepartFragment());
    fragments.add(new PublishTopicTakepartFragment());

    initView();
  }

  private void initView() {
    adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragments);

    viewPager.setAdapter(adapter);
    indicatorView.setViewPager(viewPager);
    indicatorView.setCurrentItem(0);

    loadingProcesser = new DefaultLoadingProcesser(this);

  }

  /**
   * List order fixes both the tab order and which TITLE entry each fragment's count updates. The
   * adapter also replaces entries here with the fragment instances it actually hosts.
   */
  private List<DataCountChangeFragment> fragments;

  /**
   * Base class for the tab pages. Subclasses call mOnDataCountChangeListener with their total once
   * it is known; the listener may be null.
   */
  public static class DataCountChangeFragment extends Fragment {
    protected OnDataCountChangeListener mOnDataCountChangeListener;

    void setOnDataCountChangeListener(OnDataCountChangeListener onDataCountChangeListener) {
      mOnDataCountChangeListener = onDataCountChangeListener;
    }
  }


  // ------------------------------------ Sub Flements   ------------------------------------

  public interface OnDataCountChangeListener {
    void onDataCountChange(long dataCount);
  }

  class TabPageIndicatorAdapter extends FragmentPagerAdapter {
    private String[] TITLE = {"喜欢", "我的发帖"};
    private List<DataCountChangeFragment> mFragments;

    public TabPageIndicatorAdapter(FragmentManager fm, List<DataCountChangeFragment> fragments) {
      super(fm);
      mFragments = fragments;
      // The constructor assumes at least two fragments; get(0) and get(1) throw on a shorter list.
      mFragments.get(0).setOnDataCountChangeListener(new OnDataCountChangeListener() {
        @Override
        public void onDataCountChange(long dataCount) {
          // For example, a count of 3 gives "喜欢(3)", while 0 or less gives the plain "喜欢".
          if (dataCount > 0) {
            TITLE[0] = "喜欢(" + dataCount + ")";
          } else {
            TITLE[0] = "喜欢";
          }
          setPageTitle(0);
        }
      });
      mFragments.get(1).setOnDataCountChangeListener(new OnDataCountChangeListener() {
        @Override
        public void onDataCountChange(long dataCount) {
          if (dataCount > 0) {
            TITLE[1] = "我的发帖(" + dataCount + ")";
          } else {
            TITLE[1] = "我的发帖";
          }
          setPageTitle(1);
        }
      });
    }

    /**
     * Writes the new text straight into the tab view, treating the indicator's first child as the
     * tab row. Changing TITLE alone only affects later getPageTitle calls. The update is skipped
     * when indicatorView is null.
     */
    private void setPageTitle(int position) {
      if (indicatorView != null) {
        ((TextView) ((ViewGroup) indicatorView.getChildAt(0)).getChildAt(position)).setText(TITLE[position]);
      }
    }

    @Override
    public Fragment getItem(int position) {
      return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The base class can return a fragment the FragmentManager already holds, which is not the
      // instance created in onCreate.
      DataCountChangeFragment fragment = (DataCountChangeFragment) super.instantiateItem(container, position);
      // For example, the restored published-posts fragment has no listener, so it takes the one on
      // the original instance at index 1 and replaces it in the list.
      if (fragment != mFragments.get(position)) {
        fragment.setOnDataCountChangeListener(mFragments.get(position).mOnDataCountChangeListener);
        mFragments.set(position, fragment);
      }
      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The modulo keeps any position inside TITLE's two entries.
      return TITLE[position % TITLE.length];
    }

    @Override
    public int getCount() {
      // The page count follows the fragment list, while TITLE always has two entries.
      return mFragments.size();
    }
  }

  /**
   * Row adapter for post lists, used by PublishTopicTakepartFragment. update fills the views
   * listed in getChildViewIds for each item.
   */
  public static class TopicTakepartAdapter extends SingleTypeAdapter<TopicTakepart> {
    public TopicTakepartAdapter(Context activity) {
      super(activity, R.layout.topic_takepart_list_item);
    }

    @Override
    protected int[] getChildViewIds() {
      // The order of this array defines the indexes that update passes to view() and textView(),
      // so entries must not be reordered without changing update.
      return new int[]{
          R.id.image, // 0
          R.id.title, // 1
          R.id.collects,  // 2
          R.id.hits,  // 3
      };
    }

    @Override
    protected void update(int position, TopicTakepart item) {
      // The cover is set only when the post has a cover URL. Otherwise the image view is cleared.
      SimpleDraweeView coverImage = (SimpleDraweeView) view(0);
      if (StringUtils.notEmpty(item.getTpCoverPic())) {
        coverImage.setImageURI(item.getTpCoverPic());
      } else {
        coverImage.setImageURI((String) null);
      }
      // Indexes 1 to 3 are the title, collect count and hit count views. The two counts are passed
      // through Helper.formateCount before they are shown.
      textView(1).setText(item.getTpTitle());
      textView(2).setText(Helper.formateCount(item.getCollectNum()));
      textView(3).setText(Helper.formateCount(item.getTpHits()));
    }
  }
}
