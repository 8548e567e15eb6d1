/*
 * Turns pages on a timer posted to the main looper. startAutoScroll queues a task that advances
 * one page and reposts itself every interval, and stopAutoScroll removes it. The autoScroll flag
 * survives detaching, so a view that comes back to the window resumes.
 */
package com.zenderex.carbarn.prolate.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every interval while auto scroll is on, and back to the
 * first page after the last one.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 3000;
    private boolean autoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                // Past the last page it jumps to page 0 without animation; for example, with 3
                // pages on page 2, next is 3 and the pager snaps to 0.
                setCurrentItem(next < count ? next : 0, next < count);
            }
            // The task reposts even with one page or no adapter, so the loop keeps running and
            // picks up pages added later.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // The pending task is removed first so repeated starts never leave two loops running.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the posting stops here; autoScroll stays set so onAttachedToWindow restarts it.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
