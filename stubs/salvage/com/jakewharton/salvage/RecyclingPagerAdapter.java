// Stand-in for com.jakewharton.salvage.RecyclingPagerAdapter (no registry serves salvage): a PagerAdapter
// whose subclasses build pages in getView(position, convertView, container) like a list adapter. Pages the
// pager drops are kept and handed back as convertView; nothing is stored by position, so huge counts work.
package com.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final ArrayDeque<View> scrap = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, scrap.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrap.push(view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** After notifyDataSetChanged every page is rebuilt (its view recycled), so new data shows. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
