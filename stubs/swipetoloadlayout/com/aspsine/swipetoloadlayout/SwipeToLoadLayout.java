// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (no registry serves the library).
// Written from the app's callers: a layout holding a content child (id swipe_target), a refresh header
// (swipe_refresh_header) and a load-more footer (swipe_load_more_footer). Pulling the content down past
// the header's height (up past the footer's) and releasing starts a refresh (load-more): the trigger
// view and then the listener are told. setRefreshing(false) / setLoadingMore(false) end it. The enable
// flags gate the pulls. No animation: the children simply follow the finger and snap back.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int IDLE = 0, PULL_DOWN = 1, REFRESHING = 2, PULL_UP = -1, LOADING_MORE = -2;

    private View header, target, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true;
    private int state = IDLE;
    private int offset; // content offset in px: > 0 pulled down, < 0 pulled up
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout attributes reach only ViewGroup here. The library's constructor also reads its
     * own styleable attributes, such as trigger offsets and drag ratio, so setting them in a
     * layout file has no effect in this stub.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true starts a refresh if idle; false ends a running one and is a no-op otherwise. */
    public void setRefreshing(boolean refreshing) {
        findChildren();
        if (refreshing && state == IDLE && header != null) {
            start(PULL_DOWN, true);
        } else if (!refreshing && state == REFRESHING) {
            finish(header);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        findChildren();
        if (loadingMore && state == IDLE && footer != null) {
            start(PULL_UP, true);
        } else if (!loadingMore && state == LOADING_MORE) {
            finish(footer);
        }
    }

    private View child(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** By id first, else by the trigger interfaces; the target is the first other child. */
    private void findChildren() {
        if (target != null) {
            return;
        }
        header = child("swipe_refresh_header");
        footer = child("swipe_load_more_footer");
        target = child("swipe_target");
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (header == null && v instanceof SwipeRefreshTrigger) {
                header = v;
            } else if (footer == null && v instanceof SwipeLoadMoreTrigger) {
                footer = v;
            } else if (target == null && v != header && v != footer) {
                target = v;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (target != null) {
            target.measure(getChildMeasureSpec(w, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
        if (header != null) {
            measureChild(header, w, free);
        }
        if (footer != null) {
            measureChild(footer, w, free);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop() + offset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (target != null) {
            target.layout(left, top, getMeasuredWidth() - getPaddingRight(), bottom);
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            tryPull(ev.getY());
        }
        return state == PULL_DOWN || state == PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                tryPull(ev.getY());
                if (state == PULL_DOWN || state == PULL_UP) {
                    int max = 2 * threshold(state == PULL_DOWN ? header : footer);
                    // The pull is fixed at half the finger distance and capped at twice the
                    // threshold, where the library takes its drag ratio and final drag offsets
                    // from attributes.
                    int y = (int) ((ev.getY() - downY) / 2);
                    offset = state == PULL_DOWN ? Math.min(Math.max(y, 0), max) : Math.max(Math.min(y, 0), -max);
                    SwipeTrigger trigger = trigger();
                    if (trigger != null) {
                        trigger.onMove(Math.abs(offset), false, false);
                    }
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN || state == PULL_UP) {
                    if (Math.abs(offset) >= threshold(state == PULL_DOWN ? header : footer)) {
                        start(state, false);
                    } else {
                        SwipeTrigger trigger = trigger();
                        state = IDLE;
                        offset = 0;
                        requestLayout();
                        if (trigger != null) {
                            trigger.onReset();
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a pull once the finger has moved past the slop, if the flag, the view and the content allow it. */
    private void tryPull(float y) {
        float dy = y - downY;
        if (state != IDLE || target == null || Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && refreshEnabled && header != null && !target.canScrollVertically(-1)) {
            state = PULL_DOWN;
        } else if (dy < 0 && loadMoreEnabled && footer != null && !target.canScrollVertically(1)) {
            state = PULL_UP;
        } else {
            return;
        }
        downY = y;
        SwipeTrigger trigger = trigger();
        if (trigger != null) {
            trigger.onPrepare();
        }
    }

    private SwipeTrigger trigger() {
        View v = state > 0 ? header : state < 0 ? footer : null;
        return v instanceof SwipeTrigger ? (SwipeTrigger) v : null;
    }

    private int threshold(View v) {
        int h = v == null ? 0 : v.getMeasuredHeight();
        return h > 0 ? h : (int) (64 * getResources().getDisplayMetrics().density);
    }

    /** Enters REFRESHING / LOADING_MORE with the header or footer in view, then tells the trigger and the listener. */
    private void start(int pull, boolean automatic) {
        boolean refresh = pull == PULL_DOWN;
        View v = refresh ? header : footer;
        state = refresh ? REFRESHING : LOADING_MORE;
        offset = refresh ? threshold(v) : -threshold(v);
        requestLayout();
        SwipeTrigger trigger = trigger();
        if (trigger != null) {
            if (automatic) {
                trigger.onPrepare();
                trigger.onMove(Math.abs(offset), false, true);
            }
            trigger.onRelease();
        }
        if (refresh) {
            if (v instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) v).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            if (v instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) v).onLoadMore();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private void finish(View v) {
        state = IDLE;
        offset = 0;
        requestLayout();
        if (v instanceof SwipeTrigger) {
            ((SwipeTrigger) v).onComplete();
            ((SwipeTrigger) v).onReset();
        }
    }
}
