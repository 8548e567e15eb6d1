/*
 * Supplies the ViewPager with one TopicItemFragment per topic, each built from its topic through
 * newInstance. getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged
 * discards the live pages and recreates them, and new data shows.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenderex.carbarn.bean.Topic;

import java.util.ArrayList;
import java.util.List;

public class TopicFragmentAdapter extends FragmentStatePagerAdapter {

    List<Topic> topics;

    public TopicFragmentAdapter(FragmentManager fm) {
        super(fm);
        // The field has no initializer, so it is null here. This gives getCount a non-null list
        // before setItems runs.
        if (topics == null) {
            topics = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    public void setItems(List<Topic> datas) {
        // A null argument becomes an empty list, so getCount returns 0 instead of failing.
        this.topics = datas != null ? datas : new ArrayList<Topic>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return TopicItemFragment.newInstance(topics.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
