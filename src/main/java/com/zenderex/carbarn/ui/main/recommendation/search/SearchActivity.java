/*
 * Search screen with two tabs in a ViewPager, one for articles and one for topics, each backed by
 * its own fragment. Typing only toggles the clear button and the placeholder view. The search
 * itself runs when Enter is released: it sends the text to both fragments, or clears both if the
 * text is blank. The fragments list is shared with the pager adapter, which swaps in the instances
 * the FragmentManager actually attaches. This lets the index-based casts (0 for articles, 1 for
 * topics) reach the live fragments.
 */
package com.zenderex.carbarn.ui.main.recommendation.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.Space;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackFragmentActivity;
import com.zenderex.carbarn.prolate.view.StubEditText;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends SlideBackFragmentActivity {

    @BindView(R.id.search_input)
    StubEditText searchInput;
    @BindView(R.id.clear_button)
    View clearButton;
    @BindView(R.id.indicator_view)
    TabPageIndicator indicatorView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Index 0 must stay a SearchArticleFragment and index 1 a SearchTopicFragment, because several
     * methods cast by position.
     */
    private List<Fragment> fragments;

    FragmentPagerAdapter adapter;

    DefaultLoadingProcesser loadingProcesser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.bind(this);
        fragments = new ArrayList<>();
        fragments.add(new SearchArticleFragment());
        // This order fixes both the tab order and the casts used in dispatchKeyEvent and onClick.
        fragments.add(new SearchTopicFragment());
        initView();
    }

    private void initView() {
        adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        indicatorView.setViewPager(viewPager);
        indicatorView.setCurrentItem(0);
        loadingProcesser = new DefaultLoadingProcesser(this);
        // The placeholder stays visible until the first search is submitted.
        emptyView.setVisibility(View.VISIBLE);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while there is text. Emptying the field brings
                // back the placeholder but leaves the fragments' results untouched.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (0 == s.length()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Consuming ACTION_DOWN as well keeps Enter from reaching the input field. Acting only
            // on ACTION_UP means one key press triggers one search.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            // The soft keyboard is hidden before results start loading.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            String searchValue = searchInput.getText().toString();
            // The placeholder is hidden in both branches below.
            emptyView.setVisibility(View.GONE);
            // Text that is blank under Space.ALL, or that contains emoji, clears both tabs instead
            // of searching. For example, "   " clears both tabs, while "suv" searches both tabs
            // for "suv".
            if (StringUtils.isEmpty(Space.ALL, searchValue) || StringUtils.containsEmoji(searchValue)) {
                ((SearchArticleFragment) fragments.get(0)).clear();
                ((SearchTopicFragment) fragments.get(1)).clear();
            } else {
                ((SearchArticleFragment) fragments.get(0)).search(searchValue);
                ((SearchTopicFragment) fragments.get(1)).search(searchValue);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.cancel_button, R.id.clear_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_button:
                // Clearing resets to the first tab, clears both fragments and empties the input.
                // setText("") also fires the watcher, which hides the clear button.
                indicatorView.setCurrentItem(0);
                ((SearchArticleFragment) fragments.get(0)).clear();
                ((SearchTopicFragment) fragments.get(1)).clear();
                searchInput.setText("");
                emptyView.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_button:
                finish();
                break;
        }
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        /**
         * getPageTitle wraps with modulo, so position 0 gets the first title, 1 the second, and 2
         * would get the first again.
         */
        private final String[] TITLE = new String[]{"文章", "话题"};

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
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Stores the fragment the FragmentManager returned, which after recreation can be a
            // restored instance rather than the one built in onCreate. Since this is the
            // activity's own list, the activity's casts then reach that instance.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position % TITLE.length];
        }

        @Override
        public int getCount() {
            // The tab count follows the list size, which is two.
            return fragments.size();
        }
    }
}
