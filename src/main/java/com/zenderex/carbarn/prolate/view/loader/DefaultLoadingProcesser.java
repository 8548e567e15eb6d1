/*
 * Wraps a LoadingDialog: onStart shows it, onFinish dismisses it, and recycle releases both the
 * dialog and the context. After recycle, the null checks turn onStart and onFinish into no-ops,
 * and getContext returns null until setContext is called again.
 */
package com.zenderex.carbarn.prolate.view.loader;

import android.content.Context;

import com.zenderex.carbarn.prolate.view.dialog.LoadingDialog;

/***
 * 默认Loading处理器
 */
public class DefaultLoadingProcesser implements LoadingProcesser {

    private Context context;
    private LoadingDialog loadingDialog;

    public DefaultLoadingProcesser(Context context) {
        this.context = context;
        // The dialog is built once here and reused for every start and finish pair.
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onStart() {
        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void recycle() {
        if (null != loadingDialog) {
            loadingDialog.recycle();
            loadingDialog = null;
        }
        context = null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
