/*
 * Lets the user pick a brand or a vehicle level from two pages in a ViewPager; the page fragments
 * set the activity result and finish the activity. A highlight view, switcher, sits behind two tab
 * labels. Once its parent has a size, the highlight is set to half the parent's width, and while
 * pages scroll, its left margin and the colours of both labels follow the scroll position. Tapping
 * a label moves the pager to its page. The drawed flag keeps the scroll handling off until the
 * highlight has been sized.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import android.animation.ArgbEvaluator;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackFragmentActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class VehicleFilterActivity extends SlideBackFragmentActivity {

    /**
     * Extra key under which both fragments put the chosen VehicleFilter.
     */
    public static final String FILTER_KEY = "filter";

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.switcher)
    View switcher;
    @BindView(R.id.switcher_parent)
    View switcherParent;
    @BindView(R.id.brand_button)
    TextView brandButton;
    @BindView(R.id.type_button)
    TextView typeButton;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    List<Fragment> fragments;
    FilterFragmentAdapter adapter;
    /**
     * Becomes true once switcher has been given its half-width size; before that, the margin maths
     * in onPageScrolled would use a width that is not yet set.
     */
    boolean drawed;
    ArgbEvaluator evaluator;
    int darkColor, whiteColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_filter_activity);
        ButterKnife.bind(this);
        init();
        initView();
    }

    private void init() {
        header.simulateStatusBar(this);
        fragments = new ArrayList<>();
        // Page order matters: index 0 is brands and 1 is levels, which getCurrentText and onClick
        // rely on.
        fragments.add(new BrandFilterFragment());
        fragments.add(new LevelFilterFragment());
        adapter = new FilterFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        darkColor = ContextCompat.getColor(mContext, R.color.stub_text_dark);
        whiteColor = ContextCompat.getColor(mContext, R.color.white);
        evaluator = new ArgbEvaluator();
        // The brand page is shown first, so its label starts out white.
        brandButton.setTextColor(whiteColor);
    }

    private void initView() {
        switcherParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout can fire before the parent is measured, so sizing waits until both
                // dimensions are non-zero.
                if (switcherParent.getWidth() > 0 && switcherParent.getHeight() > 0) {
                    drawed = true;
                    // For example, a 600 px wide parent gives a 300 px switcher, exactly one tab
                    // wide.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(switcherParent.getWidth() / 2, switcherParent.getHeight());
                    switcher.setLayoutParams(params);
                    // Newer API levels use removeOnGlobalLayoutListener and older ones fall back
                    // to the deprecated name; removing the listener makes the sizing run only
                    // once.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        switcherParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        switcherParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (drawed) {
                    int width = switcher.getWidth();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) switcher.getLayoutParams();
                    // The margin follows the scroll: with a 300 px switcher, position 0 and offset
                    // 0.5 give a 150 px margin, halfway between the two tabs.
                    int margin = (int) ((position + positionOffset) * width);
                    params.setMargins(margin, 0, 0, 0);
                    switcher.setLayoutParams(params);
                    // At rest, the colours are left to onPageSelected; during a swipe, the current
                    // label fades from white to dark and its neighbour from dark to white by the
                    // same fraction.
                    if (positionOffset != 0) {
                        changeTextColor(positionOffset, whiteColor, darkColor, getCurrentText(position));
                        changeTextColor(positionOffset, darkColor, whiteColor, getCurrentText(position + (positionOffset > 0 ? 1 : -1)));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Whitens the selected label and darkens the other; since getCurrentText maps
                // every position except 0 to typeButton, the branches for 1 and 2 both reach the
                // same view.
                getCurrentText(position).setTextColor(whiteColor);
                if (position == 0) {
                    getCurrentText(2).setTextColor(darkColor);
                }
                if (position == 1 || position == 2) {
                    getCurrentText(0).setTextColor(darkColor);
                }
                if (position == 2 || position == 0) {
                    getCurrentText(1).setTextColor(darkColor);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void changeTextColor(float fraction, int beforeColor, int afterColor, TextView tv) {
        // ArgbEvaluator blends each colour channel linearly, so fraction 0 gives beforeColor, 1
        // gives afterColor and 0.5 gives the midpoint.
        int color = (int) evaluator.evaluate(fraction, beforeColor, afterColor);
        tv.setTextColor(color);
    }

    private TextView getCurrentText(int position) {
        // Only position 0 maps to brandButton; every other position maps to typeButton.
        return position == 0 ? brandButton : typeButton;
    }

    /**
     * Serves pages straight from the fragments list, so the page count is that list's size.
     */
    class FilterFragmentAdapter extends FragmentPagerAdapter {
        public FilterFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick({R.id.brand_button, R.id.type_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brand_button:
                viewPager.setCurrentItem(0);
                break;
            case R.id.type_button:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
