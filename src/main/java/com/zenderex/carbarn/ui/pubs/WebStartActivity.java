/*
 * Routes starts that arrive with the mcarbarn scheme by reading the type and id query parameters.
 * If MainActivity is running and the id is numeric, the launch intent is retargeted to the
 * matching detail activity. TOPIC instead goes through topic(), which fetches the topic and opens
 * the page from the response. Otherwise MainActivity is opened with fromScheme and the raw type
 * and id strings, which the static switchSchemePage(Context, Intent) can turn into the same page.
 * Any other start relaunches the launch intent, and only when none exists does a three-second
 * splash lead to MainActivity.
 */
package com.zenderex.carbarn.ui.pubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StatusBarUtil;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.SystemUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.StubActivity;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.content.article.ArticleDetailActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicDetailActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicTakepartDetailActivity;
import com.zenderex.carbarn.ui.main.content.topic.behavior.TopicDetailBindBehavior;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;

public class WebStartActivity extends StubActivity {
    private final static int FINISH_VIEW = 2;
    private final static int FINISH_VIEW_ANIMATION = 3;

    @BindView(R.id.image_view)
    View imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getIntent().getScheme();
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.zenderex.carbarn");
        // Any other scheme skips routing, so a non-null launch intent is started unchanged.
        if (StringUtils.notEmpty(data) && data.equals("mcarbarn")) {
            Uri uri = getIntent().getData();
            // Long.valueOf is applied below only to an id that parseId accepts. A missing or
            // non-numeric id goes to MainActivity with the raw extras, where switchSchemePage
            // opens nothing.
            String id = uri.getQueryParameter("id");
            // Worked case: with type=ARTICLE and id=42 and MainActivity running, the result is an
            // intent for ArticleDetailActivity carrying articleId 42L. If MainActivity is not
            // running, it is MainActivity with the strings "ARTICLE" and "42".
            String type = uri.getQueryParameter("type");
            //没有获取到应用的启动Intent
            if (intent == null) {
                // Without a launch intent an explicit MainActivity intent is built, so on this
                // scheme the intent below is never null and the splash branch cannot run.
                intent = new Intent(mContext, MainActivity.class);
                //标记启动主页
                intent.putExtra("fromScheme", true);
                //并且存入Type和ID
                intent.putExtra("type", type);
                intent.putExtra("id", id);
            } else {
                //先判断主页是否已运行
                if (SystemUtils.activityRunning(mContext, MainActivity.class) && parseId(id) != null) {
                    String pkName = intent.getComponent().getPackageName();
                    // An empty or unmatched type maps to MainActivity, which then receives the id
                    // as a Long extra.
                    intent.setClassName(pkName, switchSchemePage(type).getName());
                    if ("TOPIC".equals(type)) {
                        // TOPIC returns before the startActivity and finish at the end. topic()
                        // opens the page when its response arrives and, with finish true, finishes
                        // mContext if it is an Activity.
                        topic(mContext, intent, Long.valueOf(id), true);
                        return;
                    }
                    if ("ARTICLE".equals(type)) {
                        intent.putExtra("articleId", Long.valueOf(id));
                    } else {
                        intent.putExtra("id", Long.valueOf(id));
                    }
                } else {
                    String pkName = intent.getComponent().getPackageName();
                    //标记启动主页
                    intent.setClassName(pkName, MainActivity.class.getName());
                    intent.putExtra("fromScheme", true);
                    //并且存入Type和ID
                    intent.putExtra("type", type);
                    intent.putExtra("id", id);
                }

            }
        }
        if (intent != null) {
            startActivity(intent);
            finish();
        } else {
            // Reached only when the scheme is not mcarbarn and the package has no launch intent.
            setContentView(R.layout.start_activity);
            ButterKnife.bind(this);
            StatusBarUtil.setPermeateStyle(this);
            // Same timing as the plain splash: both messages share a three-second delay and run in
            // the order queued, so MainActivity starts before the image is hidden.
            timerHander.sendEmptyMessageDelayed(FINISH_VIEW, 3000);
            timerHander.sendEmptyMessageDelayed(FINISH_VIEW_ANIMATION, 3000);

        }
    }

    /**
     * Reads the string extras "type" and "id" written on the fromScheme path and opens the
     * matching page. A missing or non-numeric id opens nothing. TOPIC goes through the network
     * check in topic().
     */
    public static void switchSchemePage(Context mContext, Intent schemeIntent) {
        Intent intent;
        String type = schemeIntent.getStringExtra("type");
        String id = schemeIntent.getStringExtra("id");
        if (parseId(id) == null) {
            return;
        }
        if ("TOPIC".equals(type)) {
            intent = new Intent(mContext, TopicDetailActivity.class);
            // finish is false here, so the calling context stays open, and the topic page starts
            // only after the topic request answers.
            topic(mContext, intent, Long.valueOf(id), false);
        } else {
            intent = new Intent(mContext, switchSchemePage(type));
            //由于文章详情字段不一样所以需要另外判断
            if ("ARTICLE".equals(type)) {
                intent.putExtra("articleId", Long.valueOf(id));
            } else {
                intent.putExtra("id", Long.valueOf(id));
            }
            mContext.startActivity(intent);
        }

    }


    /**
     * Matches the type exactly and case-sensitively; an empty or unmatched type falls back to
     * MainActivity.
     */
    public static Class<?> switchSchemePage(String type) {
        if (StringUtils.notEmpty(type)) {
            switch (type) {
                case "VEHICLE_NEW":
                    return VehicleNewDetailActivity.class;
                case "VEHICLE_USED":
                    return VehicleUsedDetailActivity.class;
                case "TOPIC_TAKEPART":
                    return TopicTakepartDetailActivity.class;
                case "TOPIC":
                    return TopicDetailActivity.class;
                case "ARTICLE":
                    return ArticleDetailActivity.class;
            }
        }
        return MainActivity.class;
    }

    /**
     * Returns null instead of throwing for null, empty, non-numeric or out-of-range text. "42"
     * gives 42, while "4x" and "9223372036854775808" (one past Long.MAX_VALUE) give null.
     */
    private static Long parseId(String id) {
        try {
            return Long.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Opens the topic page only after TopicDetailBindBehavior answers for this id. An enabled
     * topic is put on the intent as topicId and started with NEW_TASK and CLEAR_TOP, which lets a
     * non-Activity context start it. A null or disabled topic toasts that it was deleted, and a
     * failed result toasts its message; both then open MainActivity. When finish is true and
     * mContext is an Activity, it is finished in either outcome.
     */
    private static void topic(final Context mContext, final Intent intent, final Long id, final boolean finish) {
        TopicDetailBindBehavior topicDetailBindBehavior = new TopicDetailBindBehavior();
        topicDetailBindBehavior.setResponseHandle(new StubRenderBehavior.ResponseHandle() {
            @Override
            public void onResponse(Result result) {
                if (result.isSuccess()) {
                    Topic topic = result.formatData(Topic.class);
                    if (topic == null || !topic.isEnabled()) {
                        ViewUtils.toastMessage(mContext, "该话题已被删除");
                    } else {
                        intent.putExtra("topicId", topic);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);
                        if (finish && mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                        return;
                    }
                } else {
                    ViewUtils.toastMessage(mContext, result.getMessage());
                }
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                if (finish && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        topicDetailBindBehavior.request(mContext, id);
    }

    Handler timerHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISH_VIEW: {
                    startActivity(MainActivity.class);
                    finish();
                }
                break;
                case FINISH_VIEW_ANIMATION: {
                    imageView.setVisibility(View.GONE);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        timerHander.removeCallbacksAndMessages(null);
        timerHander = null;
        super.onDestroy();
    }
}
