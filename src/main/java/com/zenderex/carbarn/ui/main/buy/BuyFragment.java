/*
 * Shows a two-page pager of new-vehicle and used-vehicle lists under a tab indicator, with a
 * search button that opens SearchActivity. onCreateView inflates and binds the views, builds the
 * page list, then calls initView to connect adapter, indicator and click handler. Page 0 is always
 * the new-vehicle fragment and page 1 the used one, and getNewFragment, getUsedFragment and
 * setCurrentFragment depend on that order. onDetach clears the support library's private child
 * fragment manager field by reflection.
 */
package com.zenderex.carbarn.ui.main.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.ui.main.recommendation.search.SearchActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BuyFragment extends Fragment {

    @BindView(R.id.search_button)
    TextView searchButton;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator_view)
    TabPageIndicator indicatorView;

    /**
     * Holds exactly two pages, filled in onCreateView; it is null before the first onCreateView,
     * so the page getters would throw then.
     */
    private List<Fragment> fragments;

    FragmentPagerAdapter adapter;

    private View mRootView;

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private List<Fragment> fragments;
        /**
         * Two fixed tab titles, indexed by pager position.
         */
        private final String[] TITLE = {"新车", "二手车"};

        public TabPageIndicatorAdapter(FragmentManager fm,
                                       List<Fragment> fragments) {
            super(fm);
            this.fm = fm;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range even if more pages than titles exist, e.g.
            // position 2 with two titles gives title 0.
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_buy_fragment, container, false);
        ButterKnife.bind(this, mRootView);
        fragments = new ArrayList<Fragment>();
        // FragmentPagerAdapter tags its pages "android:switcher:<pagerId>:<position>". Looking
        // them up first reuses fragments the child manager restored after recreation, so the list
        // holds the same instances the pager shows instead of new, unattached copies.
        Fragment newPage = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        Fragment usedPage = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        fragments.add(newPage != null ? newPage : new VehicleNewFragment());
        fragments.add(usedPage != null ? usedPage : new VehicleUsedFragment());
        initView();
        return mRootView;
    }

    private void initView() {
        adapter = new TabPageIndicatorAdapter(getChildFragmentManager(),
                fragments);
        viewPager.setAdapter(adapter);
        // The indicator builds its tabs from the pager's adapter, so the adapter has to be set
        // before this call.
        indicatorView.setViewPager(viewPager);
        indicatorView.setCurrentItem(0);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(searchIntent);
            }
        });
    }

    public VehicleUsedFragment getUsedFragment() {
        // The cast relies on onCreateView adding the used-vehicle page second.
        return (VehicleUsedFragment) this.fragments.get(1);
    }

    /**
     * VEHICLE_NEW selects page 0; every other value, null included, selects page 1.
     */
    public void setCurrentFragment(VehicleType vehicleType) {
        (this.indicatorView).setCurrentItem(vehicleType == VehicleType.VEHICLE_NEW ? 0 : 1);
    }

    public VehicleNewFragment getNewFragment() {
        return (VehicleNewFragment) this.fragments.get(0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the private child fragment manager through reflection
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Both reflection failures are rethrown unchecked, so detach fails at once if the
            // field is absent.
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
