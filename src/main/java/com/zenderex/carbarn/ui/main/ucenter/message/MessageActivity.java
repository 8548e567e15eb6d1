/*
 * Builds a two-tab message screen. A ViewPager holds MessageLikesFragment and
 * MessageNoticesFragment, and a TabPageIndicator shows the TITLE entries as tab labels. When the
 * screen opens, a MessageCountBehavior request stores the returned message number in AppContext as
 * the read count.
 */
package com.zenderex.carbarn.ui.main.ucenter.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.MessageCount;
import com.zenderex.carbarn.prolate.suport.SlideBackFragmentActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.ucenter.message.behiavor.MessageCountBehavior;

/**
 * 消息中心: likes and collects of my content, and system notices.
 */
public class MessageActivity extends SlideBackFragmentActivity {

    /**
     * Index i labels fragments[i]. Both arrays must keep the same length and order, or
     * getPageTitle returns the wrong title or runs past the end.
     */
    private static final String[] TITLE = {"赞和喜欢", "通知"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the ucenter_topic_takepart_activity layout, so the header, view_pager and
        // indicator_view ids must exist in it.
        setContentView(R.layout.ucenter_topic_takepart_activity);
        HeaderView header = (HeaderView) findViewById(R.id.header);
        header.simulateStatusBar(this);
        header.setTitle("消息中心");
        // Both fragments are created up front and looked up by position, so getItem returns the
        // same instance for a position on every call.
        final Fragment[] fragments = {new MessageLikesFragment(), new MessageNoticesFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLE[position];
            }
        });
        ((TabPageIndicator) findViewById(R.id.indicator_view)).setViewPager(viewPager);
        // The notices are seen here, so UcenterFragment's dot counts only the notices sent later.
        new MessageCountBehavior(this) {
            @Override
            public void renderView(MessageCount messageCount) {
                AppContext.getInstance().setReadedMessageCount(messageCount.getMessageNum());
            }
        }.request(this);
    }
}
