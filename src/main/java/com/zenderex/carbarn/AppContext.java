package com.zenderex.carbarn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralletor.frame.utils.CodecUtils;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.UserSession;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.ui.main.MainActivity;

/**
 * The application: starts Fresco, holds the signed-in user (UserSession) and the app's flags.
 */
public class AppContext extends Application {
    private static AppContext instance;

    /** In memory only: set by the update checks. */
    private boolean newest = true;

    public static AppContext getInstance() {
        return instance;
    }

    /** The signed-in user; an empty one when nobody is signed in. */
    public static FuUserVo userDetail() {
        return instance.getUserSession().getDetail();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }

    public UserSession getUserSession() {
        return UserSession.getInstance(this);
    }

    public boolean isLogged() {
        return getUserSession().isLogged();
    }

    /** Keeps the user (and so its token) and signs in when the user has a token; the screens hear of it. */
    public void setUserDetail(FuUserVo detail) {
        getUserSession().setDetail(this, detail);
        getUserSession().setLogged(detail != null && StringUtils.notEmpty(detail.getAccessToken()));
        if (isLogged()) sendBroadcast(new Intent(MainActivity.ACCOUNT_LOGIN_ACTION));
    }

    /** Stores the user after a caller changed it in place. */
    public void updateUserDetail() {
        getUserSession().updateDetail(this);
    }

    public void signOut(Context context) {
        getUserSession().setDetail(context, null);
        getUserSession().setLogged(false);
        sendBroadcast(new Intent(MainActivity.ACCOUNT_LOGOUT_ACTION));
    }

    /** The same device alias the login sends: MD5 of the device id, or of the phone number (empty without both). */
    public String getDeviceId(Context context) {
        String id = Helper.getDeviceId(context == null ? this : context);
        if (StringUtils.isEmpty(id)) id = getUserSession().getPhoneNumber();
        return StringUtils.isEmpty(id) ? "" : CodecUtils.MD5.encode(id);
    }

    /** False only on the very first start (then the guide shows). */
    public boolean isStarted() {
        boolean started = prefs().getBoolean("started", false);
        if (!started) prefs().edit().putBoolean("started", true).apply();
        return started;
    }

    /** True once a province has been located and stored. */
    public boolean isLocated() {
        return StringUtils.notEmpty(getUserSession().getProvince());
    }

    /** True until the first sale has been started; consume marks it as done. */
    public boolean isFirstSell(boolean consume) {
        boolean first = !prefs().getBoolean("sold", false);
        if (first && consume) prefs().edit().putBoolean("sold", true).apply();
        return first;
    }

    public boolean isNewest() {
        return newest;
    }

    public void setNewest(boolean newest) {
        this.newest = newest;
    }

    /** True the first time a given version is offered; the prompt is not repeated for it. */
    public boolean promptUpdateVersion(String version) {
        if (String.valueOf(version).equals(prefs().getString("prompted_version", null))) return false;
        prefs().edit().putString("prompted_version", String.valueOf(version)).apply();
        return true;
    }

    /** The messages already read, subtracted from the unread counts. */
    public Long getReadedMessageCount() {
        return prefs().getLong("readed_message_count", 0L);
    }

    /** Kept by the message centre when it opens: the notices there are seen. */
    public void setReadedMessageCount(long count) {
        prefs().edit().putLong("readed_message_count", count).apply();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("app", MODE_PRIVATE);
    }
}
