/*
 * Controls a SwipeToLoadLayout's refresh and load-more indicators and an optional LoadingDialog.
 * Each gesture is enabled only if the layout contains its header or footer view. onFinish stops
 * both indicators and dismisses the dialog if one was ever created.
 */
package com.zenderex.carbarn.prolate.view.loader;

import android.content.Context;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.dialog.LoadingDialog;

/***
 * RefreshLayout的通用界面处理器。
 */
public class RefreshLoadingProcesser implements LoadingProcesser {

    private Context context;
    private SwipeToLoadLayout layout;
    private LoadingDialog loadingDialog;
    private boolean show;  //是否弹出dialog

    public RefreshLoadingProcesser(Context context, SwipeToLoadLayout layout) {
        // By default no dialog is shown, and the layout's own indicators give the only feedback.
        this(context, layout, false);
    }

    public RefreshLoadingProcesser(Context context, SwipeToLoadLayout layout, boolean show) {
        this.context = context;
        this.layout = layout;
        View loadMore = layout.findViewById(R.id.swipe_load_more_footer);
        this.layout.setLoadMoreEnabled(loadMore != null);

        View refresh = layout.findViewById(R.id.swipe_refresh_header);
        this.layout.setRefreshEnabled(refresh != null);
        this.show = show;
    }

    @Override
    public void onStart() {
        if (show) {
            if (null == loadingDialog) {
                // The dialog is created the first time onStart runs with show on, using the
                // context held at that moment.
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (null != layout) {
            layout.setRefreshing(false);
            layout.setLoadingMore(false);
        }
        // Dismissal depends only on the dialog existing, so the dialog still closes after
        // showLoadingDialog(false) turns show off.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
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

    public void showLoadingDialog(boolean show) {
        this.show = show;
    }

    public SwipeToLoadLayout getLayout() {
        return layout;
    }
}
