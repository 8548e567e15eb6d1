/*
 * Wraps the contract endpoints under user/contract: listing, detail, account lookup, real-name
 * verification and its result, SMS code, signing, and fetching the contract file. Most nested
 * classes are BaseApiService builders. Some fix their action in the constructor and define no
 * request of their own; others pass a path on each call. The file fetch sends a raw GET through
 * AsyncRequester. Its handler shows a loading indicator from onStart to onFinish, and routes 401
 * to sign-out with a login dialog and 508 to an update warning.
 */
package com.zenderex.carbarn.service;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.recyle.Trash;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.SystemUtils;
import com.ralletor.frame.views.dialog.SupportDialog;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.net.AsyncRequester;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.dialog.WarningDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;

public class ContractService {

    private static final String ACTION_ROOT = "user/contract";

    /**
     * 获取合同列表
     *
     * @param renderBehavior 渲染行为
     */
    public static class List extends BaseApiService {

        public List(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, String orderNo, OrderType orderType) {
            requestParams.clearParam();
            // orderNo is always added; orderType is sent by its enum name only when given.
            requestParams.put("orderNo", orderNo);

            if (orderType != null) requestParams.put("orderType", orderType.name());

            pageParam(refresh);
            call(context, ACTION_ROOT + "/list");
        }

        /**
         * Values sent as the orderType parameter. Serializable lets a value be placed in an Intent
         * extra or a Bundle.
         */
        public enum OrderType implements Serializable {
            VEHICLE_ORDER, SOLD_ORDER, PURCHASE_ORDER
        }
    }

    /**
     * 合同详情
     *
     * @param renderBehavior 渲染行为
     */
    public static class Details extends BaseApiService {

        public Details(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, long docId) {
            requestParams.clearParam();
            // docId goes into the path, as in user/contract/detail/9.
            call(context, ACTION_ROOT + "/detail/" + docId);
        }
    }

    /**
     * 获取账号信息
     *
     * @param renderBehavior 渲染行为
     */
    public static class Account extends BaseApiService {

        /**
         * No request method is defined here; the action set in the constructor is the only
         * configuration.
         */
        public Account(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            requestParams.setAction(ACTION_ROOT + "/account/detail");
        }
    }

    /**
     * 电子签名-实名认证
     *
     * @param renderBehavior 渲染行为
     */
    public static class PersonalIdentityVerified extends BaseApiService {

        public PersonalIdentityVerified(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * Posts realname and idCode to user/contract/account/register/and/auth.
         */
        public void request(Context context, String realname, String idCode) {
            requestParams.clearParam();
            requestParams.put("idCode", idCode);
            requestParams.put("realname", realname);
            call(context, ACTION_ROOT + "/account/register/and/auth");
        }
    }

    /**
     * 查询实名认证结果
     *
     * @param renderBehavior 渲染行为
     */
    public static class PersonalIdentityVerifiedQuery extends BaseApiService {

        public PersonalIdentityVerifiedQuery(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            requestParams.setAction(ACTION_ROOT + "/account/auth/result");
        }
    }

    /**
     * 选车签约时 获取短信验证码
     *
     * @param renderBehavior 渲染行为
     */
    public static class SmsCode extends BaseApiService {

        public SmsCode(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            requestParams.setAction(ACTION_ROOT + "/sign/smscode");
        }
    }

    /**
     * 选车签约时 签约
     *
     * @param renderBehavior 渲染行为
     */
    public static class Sign extends BaseApiService {

        public Sign(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
            requestParams.setAction(ACTION_ROOT + "/sign");
        }

        /**
         * The action is fixed in the constructor, so call(context) posts docId and smsCode to
         * user/contract/sign.
         */
        public void request(Context context, long docId, String smsCode) {
            requestParams.clearParam();
            requestParams.put("docId", docId);
            requestParams.put("smsCode", smsCode);
            call(context);
        }
    }

    /**
     * 获取合同文件
     */
    public static class ViewContractFileService implements Trash {

        /**
         * Hands the GET straight to the shared AsyncRequester together with the handler. Nothing
         * is held here, so recycle has nothing to release.
         */
        public void request(Context context, long docId, FileResponseHandler fileResponseHandler) {
            AsyncRequester.getInstence().request(HttpMethod.GET, context, ACTION_ROOT + "/file/" + docId,
                    fileResponseHandler);
        }

        @Override
        public void recycle() {
        }

        /**
         * Binary handler for the contract file. Subclasses supply onSuccess(byte[]), and recycle
         * drops the dialogs and the context reference.
         */
        public static abstract class FileResponseHandler extends BinaryHttpResponseHandler implements Trash {

            LoadingProcesser loadingProcesser;

            SupportDialog loginDialog;
            SupportDialog updateWarning;
            Context context;

            public FileResponseHandler(Context context) {
                // BinaryHttpResponseHandler accepts only responses whose content type matches one
                // of these; anything else is reported through onFailure.
                super(new String[]{"application/pdf;charset=UTF-8", "application/octet-stream;charset=UTF-8"});
                this.context = context;
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is created on the first start and reused on later starts
                // of the same handler.
                if (loadingProcesser == null) loadingProcesser = new DefaultLoadingProcesser(context);
                loadingProcesser.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // 401 signs the user out and prompts for login, and 508 warns about an outdated
                // app without a download link. Only other statuses reach the abstract onSuccess.
                if (statusCode == 401) {
                    showLoginDialog(context);
                } else if (statusCode == 508) {
                    updateWarning(context, null);
                } else {
                    onSuccess(bytes);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable e) {
                // Any other failure status is dropped, so the subclass gets no error callback.
                if (statusCode == 401) {
                    showLoginDialog(context);
                }
                if (statusCode == 508) {
                    updateWarning(context, null);
                }
            }

            @Override
            public void onFinish() {
                // loadingProcesser exists only once onStart has run.
                if (loadingProcesser != null) loadingProcesser.onFinish();
            }

            public abstract void onSuccess(byte[] bytes);

            /**
             * An earlier login dialog is recycled before a new one replaces it, so repeated 401
             * responses leave a single dialog.
             */
            private void showLoginDialog(Context context) {
                AppContext.getInstance().signOut(context);
                if (loginDialog != null) loginDialog.recycle();

                loginDialog = Helper.loginDialog(context);
                loginDialog.show();
            }

            private void updateWarning(final Context context, String apkUrl) {
                // Cancels every request on the shared client before warning, not only this
                // download.
                AsyncRequester.getClient().cancelAllRequests(true);
                if (updateWarning != null) updateWarning.recycle();

                // Both callers pass null, so the plain warning is shown. With a URL, a leading
                // slash is stripped before joining it to the server base, so "/a.apk" and "a.apk"
                // give the same link.
                if (StringUtils.isEmpty(apkUrl)) {
                    updateWarning = new WarningDialog(context, "您的App版本过低，请下载最新版本");
                } else {
                    final String realUrl;
                    if (apkUrl.indexOf("/") == 0) {
                        realUrl = "https://api.app-server.example/" + apkUrl.substring(1, apkUrl.length());
                    } else {
                        realUrl = "https://api.app-server.example/" + apkUrl;
                    }
                    DefaultDialog defaultDialog = Helper.warningDialog(context, "您的App版本过低，请下载最新版本");
                    ((TextView) defaultDialog.getOkButton()).setText("下载");
                    // OK opens the download link; cancel exits the app.
                    defaultDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
                        @Override
                        public void onOkButtonClick(DefaultDialog dialog, View v, int id) {
                            Helper.openUrlNoWarnning(context, realUrl);
                        }

                        @Override
                        public void onCancelButtonClick(DefaultDialog dialog, View v, int type) {
                            SystemUtils.exit(context);
                        }
                    });
                    updateWarning = defaultDialog;
                }

                updateWarning.show();
            }

            @Override
            public void recycle() {
                // Releases both dialogs and clears the context. Later callbacks would then use a
                // null context, so call this only once no more callbacks are expected.
                if (loginDialog != null) {
                    loginDialog.recycle();
                    loginDialog = null;
                }
                if (updateWarning != null) {
                    updateWarning.recycle();
                    updateWarning = null;
                }

                context = null;
            }
        }
    }
}
