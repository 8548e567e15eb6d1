/*
 * Shows the user's reservations as two swipeable tabs: a ViewPager holds a new-vehicle fragment
 * and a used-vehicle fragment, and a TabPageIndicator above it draws the tab strip. onCreate sets
 * the layout, binds the views, builds the fragment list and only then calls initView, which needs
 * that list to build the adapter.
 */
package com.zenderex.carbarn.ui.main.ucenter.reservation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackFragmentActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ReservationActivity extends SlideBackFragmentActivity {

  @BindView(R.id.header) HeaderView             header;
  @BindView(R.id.indicator_view) TabPageIndicator indicatorView;
  @BindView(R.id.view_pager) ViewPager            viewPager;

  /**
   * The list order sets the page order: index 0 is the new-vehicle page and index 1 the
   * used-vehicle page.
   */
  private List<Fragment>     fragments;
  FragmentPagerAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_ucenter_reservation_activity);
    ButterKnife.bind(this);
    header.simulateStatusBar(this);
    fragments = new ArrayList<>();
    fragments.add(new ReservationNewFragment());
    fragments.add(new ReservationUsedFragment());
    initView();

  }

  private void initView() {
    // The adapter keeps a reference to this same list, so its page count and its pages both come
    // from it.
    adapter = new ReservationActivity.TabPageIndicatorAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(adapter);
    // The indicator takes its tabs and titles from the pager's adapter, so it is attached only
    // after setAdapter.
    indicatorView.setViewPager(viewPager);
    indicatorView.setCurrentItem(0);
  }

  class TabPageIndicatorAdapter  extends FragmentPagerAdapter {
    private final String[] TITLE = { "新车", "二手车" };
    private List<Fragment> fragments;

    public TabPageIndicatorAdapter(FragmentManager fm, List<Fragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The modulo keeps the index inside the two-entry title array: position 1 gives the second
      // title, and a position 3 would wrap to index 1 as well.
      return TITLE[position % TITLE.length];
    }


    @Override
    public int getCount() {
      return fragments.size();
    }
  }
}
