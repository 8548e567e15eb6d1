/*
 * Runs loading feedback around a ListView that sits in a VoidDataView inside a SwipeToLoadLayout.
 * The constructor turns refresh and load-more off and records the list's height once layout gives
 * it one. A scroll listener then allows each gesture only when the list sits exactly at its top or
 * bottom edge. onStart shows the dialog only during the first load. onFinish stops both
 * indicators, sets the gestures again from the measured content height, and ends that first-load
 * phase; setFirst starts it again.
 */
package com.zenderex.carbarn.prolate.view.loader;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.VoidDataView;
import com.zenderex.carbarn.prolate.view.dialog.LoadingDialog;

/****
 * ListView 的通用界面处理器。
 */
public class ListViewLoadingProcesser implements LoadingProcesser {

    private Context context;
    private SwipeToLoadLayout layout;
    private boolean isFirst;
    private LoadingDialog loadingDialog;
    private VoidDataView voidDataView;
    private ListView mListView;
    private int mListViewHeight;  //ListView高度
    /**
     * True when no height listener is attached; setFirst checks it so it never registers a second
     * one.
     */
    private boolean removedListener;
    private boolean loadMore;

    public ListViewLoadingProcesser(Context context, SwipeToLoadLayout layout) {
        // The defaults allow load-more and remove the height listener once a height is known.
        this(context, layout, true, true);
    }

    public ListViewLoadingProcesser(Context context, SwipeToLoadLayout layout, boolean removeListener) {
        this(context, layout, true, removeListener);
    }

    public ListViewLoadingProcesser(Context context, SwipeToLoadLayout layout, boolean loadMore, final boolean removeListener){
        this.context = context;
        this.loadMore = loadMore;

        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.default_light));

        loadingDialog = new LoadingDialog(context);
        this.layout = layout;
        this.layout.setRefreshEnabled(false);
        this.layout.setLoadMoreEnabled(false);
        isFirst = true;
        removedListener = true;
        View voidDataView = layout.findViewById(R.id.swipe_target);
        // If swipe_target is not a VoidDataView, no list is tracked and onFinish leaves gesture
        // enabling untouched.
        if (null != voidDataView && voidDataView instanceof VoidDataView) {
            this.voidDataView = (VoidDataView) voidDataView;
            mListView = this.voidDataView.getListView();

            mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mListViewHeight = mListView.getHeight();
                    // A height of 0 means layout has not happened yet, so the listener stays until
                    // a real height arrives. With removeListener false it is never removed, and
                    // the height is updated on every layout pass.
                    if (mListViewHeight > 0 && removeListener) {
                        removedListener = true;
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
            // Cleared after registering, so a setFirst(true) before the first layout does not add
            // another listener.
            removedListener = false;
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        View firstVisibleItemView = mListView.getChildAt(0);
                        // Refresh is allowed only when item 0's top edge touches the top of the
                        // list, meaning the list is scrolled fully up.
                        ListViewLoadingProcesser.this.layout.setRefreshEnabled(firstVisibleItemView != null && firstVisibleItemView.getTop() == 0);
                    }
                    if (firstVisibleItem + visibleItemCount == totalItemCount && loadMore) {
                        // Load-more is allowed only when the last child on screen ends exactly at
                        // the recorded list height.
                        View lastVisibleItemView = mListView.getChildAt(mListView.getChildCount() - 1);
                        ListViewLoadingProcesser.this.layout.setLoadMoreEnabled(
                                lastVisibleItemView != null && lastVisibleItemView.getBottom() == mListViewHeight);
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        if (isFirst) {
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (null != layout) {
            layout.setRefreshing(false);
            layout.setLoadingMore(false);
        }

        if (null != voidDataView) {
            voidDataView.notifyDataChanged();
            if (loadMore) {
                // Load-more stays on only when all items together are shorter than the list. For
                // example, three 40px rows with a 1px divider measure 122, which is under a 500px
                // list; while the recorded height is 0 it is always off.
                layout.setLoadMoreEnabled(measureItemHeight() < mListViewHeight);
            }
            // Refresh is enabled only when the content measures under 5 pixels, as with an empty
            // adapter, whose total is minus one divider height.
            layout.setRefreshEnabled(measureItemHeight() < 5);
        }

        if (isFirst) {
            loadingDialog.dismiss();
            isFirst = false;
        }
    }

    private int measureItemHeight() {
        int totalHeight = 0;
        ListAdapter listAdapter = mListView.getAdapter();
        if (listAdapter != null) {
            // Every item is built fresh from the adapter and measured with an unspecified size, so
            // the cost grows with the adapter's full count and not just the visible rows.
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                View listItem = listAdapter.getView(i, null, mListView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            // Dividers sit between rows, hence count minus one; with an empty adapter this
            // subtracts one divider height.
            totalHeight += mListView.getDividerHeight() * (listAdapter.getCount() - 1);
        }
        return totalHeight;
    }

    @Override
    public void recycle() {

    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void setFirst(boolean first) {
        isFirst = first;
        // A new height listener is added only when none is attached, so repeated setFirst(true)
        // calls do not stack listeners.
        if (isFirst && mListView != null && removedListener) {
            mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mListViewHeight = mListView.getHeight();
                    if (mListViewHeight > 0) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        removedListener = true;
                    }
                }
            });
            removedListener = false;
        }
    }

    public VoidDataView getVoidDataView() {
        return voidDataView;
    }
}
