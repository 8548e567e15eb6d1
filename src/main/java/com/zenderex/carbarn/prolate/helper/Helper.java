/*
 * Static utilities shared across screens: number, money and date formatting, input checks, list
 * sizing, and builders for the app's standard dialogs. The dialog builders return the dialog
 * without showing it, so the caller decides when to show it; startService is the exception and
 * shows it at once. The OK actions start activities through startIntent, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. signOutDialog chains a logout
 * request to the app-wide signOut.
 */
package com.zenderex.carbarn.prolate.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralletor.frame.views.dialog.SupportDialog;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.dialog.WarningDialog;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.pubs.behavior.LogoutPostBehavior;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting, checks and the app's common dialogs.
 */
public final class Helper {

    private Helper() {
    }

    public static String moneyFormat(double money) {
        // Grouping and two fixed decimals, using the default locale's symbols; with comma
        // grouping, 1234.5 gives 1,234.50. A new DecimalFormat is made on each call because
        // DecimalFormat is not thread-safe.
        return new DecimalFormat("#,##0.00").format(money);
    }

    /** Plain two-decimal text, so it can be put back into an amount field. */
    public static String formateMoney(BigDecimal money) {
        // Null gives an empty string. Otherwise the value is rounded half-up to cents: 2.345 gives
        // 2.35, and 7 gives 7.00.
        return money == null ? "" : money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 12345 gives "1.2万". */
    public static String formateCount(Integer count) {
        // Null counts as 0, and counts below 10000 are shown as they are. The pattern "0.#" keeps
        // at most one decimal and drops a trailing zero: 20000 becomes 2.0, shown as "2万", while
        // 9999 stays "9999".
        int n = count == null ? 0 : count;
        return n < 10000 ? String.valueOf(n) : new DecimalFormat("0.#").format(n / 10000d) + "万";
    }

    /** The unit (such as "赞") stands in for a zero count. */
    public static String formateCount(int count, String unit) {
        // Negative counts also fall back to the unit text.
        return count > 0 ? formateCount(count) : unit;
    }

    /** The text in the given Typeface style (1 = bold). */
    public static CharSequence textStyle(String text, int style) {
        // Null text becomes empty, so the span covers zero characters instead of failing.
        SpannableString span = new SpannableString(text == null ? "" : text);
        // INCLUSIVE_EXCLUSIVE: text later inserted at the start takes the style, and text appended
        // at the end does not.
        span.setSpan(new StyleSpan(style), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static String fromateDate(Date date) {
        // The Chinese locale is fixed so the output does not depend on the device language. A
        // fresh SimpleDateFormat is made on each call because it is not thread-safe; the device
        // time zone applies.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** How long ago: "刚刚", "5分钟前", "3小时前", "2天前", then the date. */
    public static String fromateTimeInterval(Date date) {
        if (date == null) return "";
        // Whole minutes elapsed, truncated toward zero. A future date gives a count below 1 and
        // lands in the first branch.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        // Example: 150 minutes gives 150 / 60 = 2 hours, and 2 days 23 hours gives 2 days. From 30
        // days (43200 minutes) on, the plain date is shown.
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return fromateDate(date);
    }

    public static boolean isMobile(String phone) {
        // Exactly eleven digits beginning with 1; spaces, dashes or a country prefix make the
        // match fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** The device's Android id; may be empty, callers then use the phone number. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Sizes a ListView inside a scroll view to the height of all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter, the current height is left unchanged.
        if (adapter == null) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes two UNSPECIFIED specs, so each row reports its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 100px with a 2px divider give 300 + 2 * 2
        // = 304. Math.max keeps an empty list at height 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    public static void openUrlNoWarnning(Context context, String url) {
        // Hands the url to whichever app handles ACTION_VIEW for it. Uri.parse does not validate
        // the string, and if no app matches, startActivity throws ActivityNotFoundException.
        startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Asks before dialling tel. */
    public static DefaultDialog callDialog(final Context context, final String tel) {
        DefaultDialog dialog = new DefaultDialog(context, "拨打电话", tel);
        dialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonType) {
                // ACTION_DIAL only fills in the dialer, so no call permission is needed and the
                // user still presses call.
                startIntent(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
            }
        });
        return dialog;
    }

    public static DefaultDialog callServerDialog(Context context) {
        // The hotline number comes from the string resource service_tel.
        return callDialog(context, context.getString(R.string.service_tel));
    }

    /**
     * Online customer service. Its chat service is outside the app; this stand-in offers the
     * service hotline instead.
     */
    public static void startService(Context context) {
        callServerDialog(context).show();
    }

    /** The item (vehicle or order) the customer asks about. */
    public static void startService(Context context, Object item) {
        startService(context);
    }

    public static SupportDialog loginDialog(final Context context) {
        DefaultDialog dialog = new DefaultDialog(context, "您还未登录或登录已失效，是否登录？");
        dialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonType) {
                // OK only opens LoginActivity; the dialog itself changes no session state.
                startIntent(context, new Intent(context, LoginActivity.class));
            }
        });
        return dialog;
    }

    public static DefaultDialog warningDialog(Context context, String message) {
        return new WarningDialog(context, message);
    }

    public static DefaultDialog warningDialog(Context context, String title, String message) {
        return new WarningDialog(context, title, message);
    }

    /** Offers the new version; OK opens its download page. */
    public static DefaultDialog checkUpdate(final Context context, String subject, final String downloadUrl) {
        DefaultDialog dialog = new DefaultDialog(context, "发现新版本", subject);
        ((TextView) dialog.getOkButton()).setText("更新");
        dialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonType) {
                // The download page opens in an outside app through ACTION_VIEW; the dialog itself
                // downloads nothing.
                openUrlNoWarnning(context, downloadUrl);
            }
        });
        return dialog;
    }

    /** Asks, then logs out on the server and signs out here whatever the server answers. */
    public static DefaultDialog signOutDialog(final Context context, final OnSignOutListener listener) {
        DefaultDialog dialog = new DefaultDialog(context, "确定退出登录吗？");
        dialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonType) {
                new LogoutPostBehavior(context).request(context, new StubRenderBehavior.ResponseHandle() {
                    @Override
                    public void onResponse(Result result) {
                        // The local sign-out runs before the listener, so the listener already
                        // sees the signed-out state.
                        AppContext.getInstance().signOut(context);
                        if (listener != null) listener.signOut();
                    }
                });
            }
        });
        return dialog;
    }

    private static void startIntent(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; an Activity keeps its own task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface OnSignOutListener {
        void signOut();
    }
}
