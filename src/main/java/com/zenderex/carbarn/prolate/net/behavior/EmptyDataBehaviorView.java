/*
 * A RelativeLayout that wraps the views declared inside it and switches between them, a
 * full-screen loading view and an empty/no-network panel, driven by request callbacks from
 * DataRenderBehavior. On each measure pass, every child except the one with id root_view and the
 * ids passed to setOutControlViews is collected as a target view. setTargetViewVisibility then
 * shows or hides all target views together. When a RefreshLoadingProcesser is attached without
 * alwaysPull, its pull-to-refresh and load-more switches are turned off; a ListView scroll
 * listener turns them back on only at the list's top or bottom. Tapping the panel calls the
 * timeout listener only after a network failure or timeout.
 */
package com.zenderex.carbarn.prolate.net.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.SystemUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.RefreshLoadingProcesser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可为空的数据行为视图
 * 使用注意：LoadingProcesser 未被初始化，仅可直接由 setLoadingProcesser() 中初始化
 */
public class EmptyDataBehaviorView extends RelativeLayout implements DataRenderBehavior.DataBehaviorListener {

    protected ImageView voidImage;
    protected TextView voidText;
    protected ListView listView;
    protected RelativeLayout voidView;
    protected TextView voidButton;
    protected Context context;
    private View loadingView;
    private int mEmptyIcon;
    private String mEmptyText;
    private OnTimeoutListener onTimeoutListener;
    /**
     * Last visibility applied to the target views, reapplied to children found on later measure
     * passes.
     */
    int targetViewVisibility;//目标View的可见性
    List<View> targetViews;
    /**
     * True only while the panel shows the network error, so a tap retries only in that state.
     */
    boolean clickAble;
    /**
     * True until the first request made with a network connection. That request shows the
     * full-screen loading view; later requests use the loader instead.
     */
    boolean isFirst;

    SwipeToLoadLayout mLayout;
    /**
     * loadMore and refresh hold the layout's own enabled flags, captured in setLoadingProcesser so
     * they can be restored. alwaysPull turns off the scroll-based control.
     */
    boolean loadMore, refresh, alwaysPull;//包裹视图状态
    /**
     * ListViews that already have listeners, so repeated measure passes do not install them again.
     */
    Map<View, Boolean> setMap = new HashMap<>();//View是否已经属性添加
    /**
     * Height of the ListView, captured once after its first non-zero layout and used to tell when
     * the last item touches the bottom.
     */
    private int mListViewHeight;
    int[] mOutCtrViewIds;//无需由 LoadingProcesser 对应控制的 View

    public EmptyDataBehaviorView(Context context) {
        this(context, null);
    }


    public EmptyDataBehaviorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.empty_data_behavior_view_layout, this, true);
        voidImage = (ImageView) findViewById(R.id.void_image);
        voidText = (TextView) findViewById(R.id.void_text);
        voidView = (RelativeLayout) findViewById(R.id.void_view);
        voidButton = (TextView) findViewById(R.id.void_button);
        loadingView = findViewById(R.id.loading_view);
        //获取自定义样式
        readAttrs(context, attrs);
        // Starts with the empty panel shown and loading hidden until the first onRequest.
        voidView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        voidButton.setVisibility(GONE);
        targetViews = new ArrayList<>();
        clickAble = false;
        isFirst = true;
        targetViewVisibility = VISIBLE;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimeoutListener != null && clickAble) {
                    onTimeoutListener.onClick();
                }
            }
        });

        // Builds the initial target list. Children added after construction are picked up in
        // onMeasure.
        refreshTaregtViewList();
    }

    //获取自定义样式
    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray types = context.obtainStyledAttributes(attrs,
                R.styleable.EmptyDataBehaviorView);
        // Only attributes actually set in XML are visited. Index 0 sets the empty icon and 1 the
        // empty text, both through the setters so they are remembered for onVoidResult. Index 2
        // sets only the text colour.
        int count = types.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = types.getIndex(i);
            switch (attr) {
                case 0:
                    setImageResource(types.getResourceId(attr, 0));
                    break;
                case 1:
                    setText(types.getString(attr));
                    break;
                case 2:
                    voidText.setTextColor(types.getColor(attr, 0));
                    break;
            }
        }
        types.recycle();
    }

    /**
     * 设置空数据状态图标
     *
     * @param resId 资源id
     */
    public void setImageResource(int resId) {
        // Stored so onVoidResult can restore it after the network icon has replaced it.
        mEmptyIcon = resId;
        voidImage.setImageResource(resId);
    }

    /**
     * 设置空数据状态文本
     *
     * @param resId 资源id
     */
    public void setText(int resId) {
        setText(context.getString(resId));
    }

    /**
     * 设置空数据状态文本
     *
     * @param str 文本
     */
    public void setText(String str) {
        // Stored so onVoidResult can restore it after the network message has replaced it.
        mEmptyText = str;
        voidText.setText(str);
    }

    public View getEmptyView() {
        return voidView;
    }

    public TextView getVoidButton() {
        return voidButton;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuilding on every measure keeps the list in step with added or removed children. Each
        // pass also resets their visibility to targetViewVisibility.
        refreshTaregtViewList();
    }

    private void refreshTaregtViewList() {
        targetViews.clear();
        int childCount = this.getChildCount();
        // With at most one child, the list stays empty.
        if (childCount > 1) {
            for (int i = 0; i < childCount; i++) {
                View view = this.getChildAt(i);
                // Skips the child with id root_view and any externally controlled id. Every other
                // child gets the current target visibility.
                if (view.getId() != R.id.root_view && !isOutCtr(view.getId())) {
                    view.setVisibility(targetViewVisibility);
                    targetViews.add(view);
                }
            }
        }

        initLoadingProcesser();
    }

    private boolean isOutCtr(int id) {
        if (mOutCtrViewIds != null) {
            for (int i : mOutCtrViewIds) {
                if (i == id) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRequest() {
        // Offline: show the network panel, enable tap-to-retry, stop any loader and report a
        // timeout to the listener, so no loading state is left running.
        if (!SystemUtils.isNetworkConnected(context)) {
            voidImage.setImageResource(R.mipmap.empty_icon_network);
            voidText.setText("网络好像飙车去了\n点击重试");
            setTargetViewVisibility(GONE);
            voidView.setVisibility(VISIBLE);
            clickAble = true;
            ViewUtils.toastMessage(context, "无网络连接");
            if (mLoadingProcesser != null) {
                mLoadingProcesser.onFinish();
            }
            if (onTimeoutListener != null) {
                onTimeoutListener.onTimeOut();
            }
        } else {
            // Online: later requests drive the loader's start animation. The first request instead
            // shows loadingView and hides the panel and targets until onFinish.
            if (mLoadingProcesser != null && !isFirst) {
                mLoadingProcesser.onStart();
            }
            clickAble = false;
            if (isFirst) {
                loadingView.setVisibility(VISIBLE);
                setTargetViewVisibility(GONE);
                voidView.setVisibility(GONE);
                isFirst = false;
            }
        }
    }

    @Override
    public void onVoidResult(DataRenderBehavior.ResponseType type) {
        // Only these two response types reset the panel to the configured empty icon and text.
        // This undoes the network message set by onRequest or onTimeOut and restores the layout's
        // captured refresh and load-more flags.
        if (type == DataRenderBehavior.ResponseType.SUCCESS_BIND || type == DataRenderBehavior.ResponseType.FAILED_ERROR) {
            //影藏包裹视图,显示无数据页面
            setTargetViewVisibility(GONE);
            voidView.setVisibility(VISIBLE);
            voidText.setText(mEmptyText);
            voidImage.setImageResource(mEmptyIcon);
            if (mLayout != null) {
                mLayout.setLoadMoreEnabled(loadMore);
                mLayout.setRefreshEnabled(refresh);
            }
        }
    }

    @Override
    public void onRender(Result result) {
        // Any rendered result shows the target views and hides the panel, whatever the data.
        showTargetView(true);
    }

    /**
     * 是否显示目标View
     *
     * @param show
     */
    public void showTargetView(boolean show){
        setTargetViewVisibility(show ? VISIBLE : GONE);
        voidView.setVisibility(!show ? VISIBLE : GONE);
    }

    @Override
    public void onTimeOut() {
        // Unlike the offline branch of onRequest, this does not stop the loader. The toast appears
        // only if the device is also offline.
        voidImage.setImageResource(R.mipmap.empty_icon_network);
        voidText.setText("网络好像飙车去了\n点击重试");
        clickAble = true;
        if (!SystemUtils.isNetworkConnected(context)) {
            ViewUtils.toastMessage(context, "无网络连接");
        }
        setTargetViewVisibility(GONE);
        voidView.setVisibility(VISIBLE);
        if (onTimeoutListener != null) {
            onTimeoutListener.onTimeOut();
        }
    }

    /**
     * 根据当前空数据状态，设置包裹视图
     *
     * @param visibility 包裹视图可见状态
     */
    private void setTargetViewVisibility(int visibility) {
        // Stored so onMeasure reapplies the same state to newly found children.
        targetViewVisibility = visibility;
        for (View view : targetViews) {
            // Rechecked because ids can be set through setOutControlViews after the list was
            // built.
            if (!isOutCtr(view.getId())) {//非外部控制视图
                view.setVisibility(visibility);
            }
        }
        // While the targets are hidden, the layout gets back its captured flags, so pulling works
        // on the empty panel. When the targets are shown, the scroll listener decides instead.
        if (mLayout != null && visibility != View.VISIBLE) {
            mLayout.setLoadMoreEnabled(loadMore);
            mLayout.setRefreshEnabled(refresh);
        }
    }

    /**
     * 设置无需 LoadingProcesser 控制的 View
     *
     * @param ids 非控制的 View id
     */
    public void setOutControlViews(int... ids) {
        // isOutCtr sees the ids at once; the target list itself is rebuilt on the next measure
        // pass.
        this.mOutCtrViewIds = ids;
    }

    @Override
    public boolean onFailure() {
        return true;
    }

    @Override
    public boolean onError(Result result, String error) {
        return false;
    }

    @Override
    public void onFinish() {
        if (mLoadingProcesser != null) {
            mLoadingProcesser.onFinish();
        }
        // Hides the full-screen loading view shown by the first request.
        loadingView.setVisibility(GONE);
    }

    private LoadingProcesser mLoadingProcesser;//加载 动画行为

    public void setLoadingProcesser(LoadingProcesser loadingProcesser) {
        setLoadingProcesser(loadingProcesser, false);
    }

    /**
     * 添加 LoadingProcesser
     *
     * @param loadingProcesser
     * @param alwaysPull       是否一直可以滑动
     */
    public void setLoadingProcesser(LoadingProcesser loadingProcesser, boolean alwaysPull) {
        this.mLoadingProcesser = loadingProcesser;
        this.alwaysPull = alwaysPull;
        // For a refresh loader, the layout's current flags are saved first. Unless alwaysPull is
        // set, they are then switched off, leaving initListView's scroll listener to turn them on
        // at the list ends.
        if (mLoadingProcesser != null && mLoadingProcesser instanceof RefreshLoadingProcesser) {
            this.mLayout = ((RefreshLoadingProcesser) mLoadingProcesser).getLayout();
            this.loadMore = mLayout.isLoadMoreEnabled();
            this.refresh = mLayout.isRefreshEnabled();
            if (!alwaysPull) {
                mLayout.setLoadMoreEnabled(false);
                mLayout.setRefreshEnabled(false);
            }
        }
    }

    //初始化加载行为 和 ListView 的滚动监听
    private void initLoadingProcesser() {
        // Runs only when a refresh layout exists and pulling is not always allowed. Only ListView
        // targets get listeners.
        if (mLayout != null && !alwaysPull) {
            for (int i = 0, len = targetViews.size(); i < len; i++) {
                View view = targetViews.get(i);
                if (view != null) {
                    if (setMap.containsKey(view)) {
                        continue;
                    }
                    if (view instanceof ListView) {
                        initListView((ListView) view);
                    }
                }
            }
        }
    }

    private void initRecyclerView(final RecyclerView recyclerView) {
        setMap.put(recyclerView, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (refresh) {
                        mLayout.setRefreshEnabled(recyclerView.canScrollVertically(1));
                    }
                    if (loadMore) {
                        mLayout.setLoadMoreEnabled(recyclerView.canScrollVertically(-1));
                    }
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (refresh) {
                        mLayout.setRefreshEnabled(recyclerView.canScrollVertically(1));
                    }
                    if (loadMore) {
                        mLayout.setLoadMoreEnabled(recyclerView.canScrollVertically(-1));
                    }
                }
            });
        }
    }

    private void initListView(final ListView mListView) {
        setMap.put(mListView, true);
        mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for a non-zero height, then removes itself so the height is recorded once.
                // The API check picks the non-deprecated removal method on newer versions.
                mListViewHeight = mListView.getHeight();
                if (mListViewHeight > 0) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });

        //滚动监听
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Refresh is allowed only when the first item is visible and its top sits exactly
                // at the top padding, that is, when the list is scrolled to the top.
                if (firstVisibleItem == 0 && refresh) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    mLayout.setRefreshEnabled((firstVisibleItemView != null && firstVisibleItemView.getTop() == mListView.getPaddingTop()));
                }

                // Load-more is allowed only when the last item is visible and its bottom equals
                // the height minus the bottom padding. For example, height 800 and paddingBottom
                // 16 need the last child's bottom at 784. In any other position it is switched
                // off.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (loadMore) {
                        View lastVisibleItemView = mListView.getChildAt(mListView.getChildCount() - 1);
                        mLayout.setLoadMoreEnabled(lastVisibleItemView != null && lastVisibleItemView.getBottom() == (mListViewHeight - mListView.getPaddingBottom()));
                    }
                } else {
                    mLayout.setLoadMoreEnabled(false);
                }

            }
        });
    }

    @Override
    public void recycle() {
        // Removes the children and drops references. The loader is finished before being recycled
        // so no animation keeps running.
        removeAllViews();
        voidImage = null;
        voidText = null;
        listView = null;
        voidView = null;
        voidButton = null;
        loadingView = null;
        mEmptyText = null;
        onTimeoutListener = null;
        if (mLoadingProcesser != null) {
            mLoadingProcesser.onFinish();
            mLoadingProcesser.recycle();
            mLoadingProcesser = null;
        }
        if (targetViews != null) {
            targetViews.clear();
            targetViews = null;
        }
        context = null;
    }

    public void setOnTimeoutListener(OnTimeoutListener l) {
        this.onTimeoutListener = l;
    }

    /**
     * DataServiceBehavior installs its own retry listener only when this returns null, so a
     * listener set earlier takes precedence.
     */
    public OnTimeoutListener getOnTimeoutListener() {
        return onTimeoutListener;
    }

}
