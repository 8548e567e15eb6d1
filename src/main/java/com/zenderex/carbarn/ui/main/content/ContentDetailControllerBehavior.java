/*
 * Slides the ContentDetailController bar off screen while the user scrolls down an IContentDetail
 * view, and back in on scrolling up or nearing the content's end. onNestedScroll decides from each
 * scroll step. onNestedFling records the scrolled view and starts a Handler loop that polls its
 * scrollY every 50 ms until the position stops changing, so the bar returns when a fling coasts to
 * the end. The show flag stops repeat calls from restarting the same slide, and playing makes
 * scroll steps wait while one runs.
 */
package com.zenderex.carbarn.ui.main.content;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.ralletor.frame.utils.ViewUtils;

public class ContentDetailControllerBehavior extends CoordinatorLayout.Behavior<ContentDetailController> {
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * Poll interval in milliseconds for the fling loop.
     */
    private static final int SCROLL_TIME = 50;
    private static final int SCROLL_WHAT = 111;
    /**
     * True from the start of a slide until it ends or is cancelled.
     */
    boolean playing = false;
    /**
     * Whether the bar is on screen or moving onto it.
     */
    boolean show = true;
    ViewPropertyAnimatorListener listener = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View view) {
            playing = true;
        }

        @Override
        public void onAnimationEnd(View view) {
            playing = false;
        }

        @Override
        public void onAnimationCancel(View view) {
            playing = false;
        }
    };
    /**
     * The scrolled view captured at the last fling; while it is null, processChange does nothing.
     */
    private View dependency;
    private ContentDetailController child;
    private int lastY = 0;
    private boolean recycling = false;
    /**
     * Each poll reads the scroll position. If it moved since the last poll, the poll re-checks the
     * bar and schedules another, and an unchanged reading schedules nothing, which ends the loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_WHAT: {
                    if (recycling) return;
                    try {
                        int scrollY = dependency.getScrollY();
                        if (lastY != scrollY) {
                            lastY = scrollY;
                            processChange();
                            handler.sendEmptyMessageDelayed(SCROLL_WHAT, SCROLL_TIME);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    public ContentDetailControllerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ContentDetailController child, View dependency) {
        // Only IContentDetail views count as dependencies; the casts below assume the scrolling
        // target is one.
        return dependency instanceof IContentDetail;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, ContentDetailController child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts every nested scroll on either axis, so all steps reach onNestedScroll.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, ContentDetailController child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (playing) return;
        // dyConsumed above 0 means the user scrolled down. The remaining distance is content
        // height minus view height minus scrollY. Example: content 3000 px, view 1000 px and
        // scrollY 1500 leave 500 px, more than 20 dp, so the bar hides.
        if (dyConsumed > 0) {
            float scrollY = target.getScrollY();
            int totalHeight = ((IContentDetail) target).getContentHeight();
            int height = totalHeight - target.getHeight();
            if (height - scrollY > ViewUtils.dip2px(target.getContext(), 20)) {
                // Far from the bottom of the content: hide
                animateOut(child);
            } else {
                // Near the bottom of the content: show
                animateIn(child);
            }
        } else {
            // Any upward or zero vertical step brings the bar back.
            animateIn(child);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, ContentDetailController child, View target, float velocityX, float velocityY, boolean consumed) {
        // The fling is the only place the target and child are stored for polling; the fling is
        // then passed on to the default handling.
        dependency = target;
        this.child = child;
        processChange();
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * Within 20 dp of the end, it shows the bar and cancels pending polls; otherwise it queues
     * another poll 50 ms later.
     */
    private void processChange() {
        if (dependency != null) {
            float scrollY = dependency.getScrollY();
            int totalHeight = ((IContentDetail) dependency).getContentHeight();
            int height = totalHeight - dependency.getHeight();
            if (height - scrollY <= ViewUtils.dip2px(dependency.getContext(), 20)) {
                animateIn(child);
                handler.removeMessages(SCROLL_WHAT);
            } else {
                handler.sendEmptyMessageDelayed(SCROLL_WHAT, SCROLL_TIME);
            }
        }
    }

    private void animateOut(View view) {
        if (show) {
            show = false;
            // Translating by the view's own height moves the bar just below its laid-out position.
            ViewCompat.animate(view).translationY(view.getHeight())
                    .setInterpolator(INTERPOLATOR).withLayer().setListener(listener).start();
        }
    }

    private void animateIn(View view) {
        if (!show) {
            show = true;
            // Translation 0 returns the bar to its laid-out position.
            ViewCompat.animate(view).translationY(0)
                    .setInterpolator(INTERPOLATOR).setListener(listener).withLayer().start();
        }
    }
}
