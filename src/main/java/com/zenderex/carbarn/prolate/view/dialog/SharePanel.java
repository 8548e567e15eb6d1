/*
 * Builds the WeChat friend, WeChat Moments and QQ share menu entries and performs the shares for
 * one ShareContent. createMenus fills a reused list with three entries; each click optionally
 * dismisses a dialog and then calls shareToWX or shareToQQ. The WeChat path first fetches the
 * content image through Fresco as a thumbnail and then sends a web-page message, while the QQ path
 * hands the image URL to the SDK. The content must be set, through a constructor, createMenus or
 * setShareContent, before any share runs, since both paths read it without null checks.
 */
package com.zenderex.carbarn.prolate.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralletor.frame.utils.CodecUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.MenuSheetObject;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.obj.ShareContent;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class SharePanel {

    private Activity activity;
    private List<MenuSheetObject> menus;
    private ShareContent shareContent;
    private IWXAPI wxApi;
    private Tencent mTencent;

    /**
     * Transaction strings cached per scene group after their first use in shareToWX.
     */
    private String transaction_lt, transaction_pyq;

    public SharePanel(Activity activity) {
        this.activity = activity;
    }

    public SharePanel(Activity activity, ShareContent shareContent) {
        this.activity = activity;
        this.shareContent = shareContent;
    }

    public List<MenuSheetObject> createMenus() {
        return createMenus(null, null);
    }

    public List<MenuSheetObject> createMenus(Dialog dialog) {
        return createMenus(dialog, null);
    }

    public List<MenuSheetObject> createMenus(ShareContent shareContent) {
        return createMenus(null, shareContent);
    }

    /**
     * A null shareContent keeps the content already held. The same list instance is cleared and
     * refilled on each call, so lists returned earlier change too and items a caller appended are
     * lost. The click handlers capture the dialog; pass null when the menus are not shown in a
     * dialog that should close.
     */
    public List<MenuSheetObject> createMenus(final Dialog dialog, ShareContent shareContent) {
        if (shareContent != null) {
            this.shareContent = shareContent;
        }

        if (menus == null) {
            menus = new ArrayList<>();
        }
        menus.clear();

        menus.add(new MenuSheetObject("发送给好友", R.mipmap.share_wx, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                shareToWX(SendMessageToWX.Req.WXSceneSession);
            }
        }));
        menus.add(new MenuSheetObject("分享到朋友圈", R.mipmap.share_frend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                shareToWX(SendMessageToWX.Req.WXSceneTimeline);
            }
        }));
        menus.add(new MenuSheetObject("分享到QQ", R.mipmap.share_qq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) dialog.dismiss();
                shareToQQ();
            }
        }));

        return menus;
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public List<MenuSheetObject> getMenus() {
        return menus;
    }

    /**
     * With an image URL, the image is fetched and decoded at up to 200 by 200 pixels for the
     * thumbnail, and the callbacks run on the UI thread. A failed fetch and a null bitmap both
     * fall back to the default logo in the two-argument overload. Without a URL the share goes out
     * at once with the default logo.
     */
    public void shareToWX(final int scene) {
        if (StringUtils.notEmpty(shareContent.getImageUrl())) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(shareContent.getImageUrl()))
                    .setProgressiveRenderingEnabled(true)
                    .setResizeOptions(new ResizeOptions(200, 200)).build();
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource
                    = imagePipeline.fetchDecodedImage(imageRequest, activity);

            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                public void onNewResultImpl(@Nullable Bitmap bitmap) {
                    shareToWX(scene, bitmap);
                }

                @Override
                public void onFailureImpl(DataSource dataSource) {
                    shareToWX(scene, null);
                }

            }, UiThreadImmediateExecutorService.getInstance());
        } else {
            shareToWX(scene, null);
        }
    }

    public void shareToWX(int scene, Bitmap image) {
        // The API object is created on the first share and kept for later ones.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER");
        }

        // When the installed WeChat reports a support level below this threshold, the user gets a
        // toast and no share is sent.
        if (wxApi.getWXAppSupportAPI() < 0x21020001) {
            ViewUtils.toastMessage(activity, "微信版本过低，暂不支持分享");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.getTitle();
        msg.description = activity.getResources().getString(R.string.share_description);
        msg.setThumbImage(image == null ? BitmapFactory.decodeResource(activity.getResources(), R.mipmap.default_share_logo) : image);

        // 发送请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Scene 1 and all other scenes keep separate transaction strings. Each is the MD5 of a
        // scene prefix plus the image URL, computed on first use and then cached, so later shares
        // from this panel reuse the first value even after the content changes.
        if (scene == 1) {
            if (StringUtils.isEmpty(transaction_pyq)) {
                transaction_pyq = CodecUtils.MD5.encode("1" + shareContent.getImageUrl());
            }
            req.transaction = transaction_pyq;
        } else {
            if (StringUtils.isEmpty(transaction_lt)) {
                transaction_lt = CodecUtils.MD5.encode("0" + shareContent.getImageUrl());
            }
            req.transaction = transaction_lt;
        }


        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    public void shareToQQ() {
        // Created on the first QQ share with the application context and reused afterwards.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", activity.getApplicationContext());
        }

        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareContent.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, activity.getResources().getString(R.string.share_description));
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareContent.getUrl());
        // Unlike the WeChat path, the image is not downloaded here; only its URL is passed to the
        // QQ SDK.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareContent.getImageUrl());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
        mTencent.shareToQQ(activity, params, new BaseUiListener(activity));
    }

    /**
     * Reports the QQ share result as a toast on the given context; a cancelled share shows
     * nothing.
     */
    class BaseUiListener implements IUiListener {

        Context context;

        public BaseUiListener(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete(Object o) {
            ViewUtils.toastMessage(context, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ViewUtils.toastMessage(context, "分享失败");
        }

        @Override
        public void onCancel() {
        }
    }
}
