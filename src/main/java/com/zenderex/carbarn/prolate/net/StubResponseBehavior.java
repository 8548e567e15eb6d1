/*
 * Intercepts two server codes shared by every request: 401 signs the user out and shows a login
 * dialog, and 508 cancels pending requests and shows an outdated-version warning. Both onResponse
 * overloads route into the same two private methods. Each field keeps at most one dialog of its
 * kind and recycles the previous one before building the next. recycle() releases both dialogs
 * before handing off to the parent.
 */
package com.zenderex.carbarn.prolate.net;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralletor.frame.net.ResponseBehavior;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.SystemUtils;
import com.ralletor.frame.views.dialog.SupportDialog;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.dialog.WarningDialog;

/**
 * description:公用返回信息处理行为
 */
public class StubResponseBehavior extends ResponseBehavior<Result> {

    /**
     * Current login dialog, replaced on each 401 and released in recycle().
     */
    SupportDialog loginDialog;
    /**
     * Current version warning, replaced on each 508 and released in recycle().
     */
    SupportDialog updateWarning;

    @Override
    public void onResponse(Context content, Result result) {
        switch (result.getCode()) {
            case 401:  //用户未登录
                showLoginDialog(content);
                break;
            case 508:  //版本过低
                updateWarning(content, null);
                break;
            // Any other code, success included, goes to the parent's handling.
            default:
                super.onResponse(content, result);
                break;
        }
    }

    @Override
    public void onResponse(Context context, int code, String message) {
        // Unlike the Result overload, codes other than 401 and 508 trigger nothing here, and the
        // parent is not called.
        if (code == 401) {
            showLoginDialog(context);
        }
        if (code == 508) {
            updateWarning(context, null);
        }
    }

    private void showLoginDialog(Context context) {
        // Signing out comes first, so the session is cleared before the dialog asks for a new
        // login. Recycling the previous dialog means repeated 401 responses leave only one on
        // screen.
        AppContext.getInstance().signOut(context);
        if (loginDialog != null) loginDialog.recycle();
        loginDialog = Helper.loginDialog(context);
        loginDialog.show();
    }


    private void updateWarning(final Context context, String data) {
        // Cancelling every queued request with true stops further responses from arriving while
        // the user is told to update.
        AsyncRequester.getClient().cancelAllRequests(true);
        if (updateWarning != null) updateWarning.recycle();
        boolean isEmpty = StringUtils.isEmpty(data);
        // With no download path, only a plain warning dialog is shown.
        if (isEmpty) {
            updateWarning = new WarningDialog(context, "您的App版本过低，请下载最新版本");
        } else {
            final String realUrl = data.indexOf("/") == 0 ? "https://api.app-host.example/" + data.substring(1, data.length()) : "https://api.app-host.example/" + data;
            DefaultDialog dialog = Helper.warningDialog(context, "您的App版本过低，请下载最新版本");
            ((TextView) dialog.getOkButton()).setText("下载");
            dialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
                @Override
                public void onOkButtonClick(DefaultDialog dialog, View view, int which) {
                    Helper.openUrlNoWarnning(context, realUrl);
                }

                @Override
                public void onCancelButtonClick(DefaultDialog dialog, View view, int which) {
                    SystemUtils.exit(context);
                }
            });
            updateWarning = dialog;
        }
        updateWarning.show();
    }

    @Override
    public void recycle() {
        if (loginDialog != null) loginDialog.recycle();
        loginDialog = null;
        if (updateWarning != null) updateWarning.recycle();
        updateWarning = null;
        super.recycle();
    }
}
