/*
 * Binds advert entries to the pages of a cycling image pager and turns a tap on a page into
 * navigation. Each page loads the advert image and gets a click listener that reads the advert's
 * external URL. A URL with the mcarbarn scheme is routed by its type and id query parameters,
 * either to a topic lookup or to a native screen. Any other URL opens in the in-app web browser.
 * The topic lookup object is created on the first topic tap and reused by later taps. recycle
 * releases it along with the context, so the adapter should not be used after that call.
 */
package com.zenderex.carbarn.ui.main.recommendation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralletor.frame.recyle.Trash;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.bean.SysAdvertVo;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.adapter.CycleImagePagerAdapter;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicDetailActivity;
import com.zenderex.carbarn.ui.main.content.topic.behavior.TopicDetailBindBehavior;
import com.zenderex.carbarn.ui.pubs.WebBrowser;
import com.zenderex.carbarn.ui.pubs.WebStartActivity;

import java.util.List;

public class AdvertisAdapter extends CycleImagePagerAdapter<SysAdvertVo> implements Trash {

    /**
     * Used to start activities, show toasts and convert dp sizes; set to null by recycle.
     */
    private Context context;
    /**
     * Shared topic lookup, null until the first TOPIC link is tapped; its response handler is
     * attached once, when it is created.
     */
    private TopicDetailBindBehavior topicDetailBindBehavior;

    public AdvertisAdapter(Context context, List<SysAdvertVo> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public void updateView(SimpleDraweeView contentView, final SysAdvertVo sysAdvertVo, int position) {
        // A null advert or view leaves the page untouched, with no click listener and no image.
        if (sysAdvertVo == null || contentView == null) {
            return;
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = sysAdvertVo.getExternalUrl();
                // With no external URL the tap does nothing.
                if (StringUtils.notEmpty(url)) {

                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    // Only the mcarbarn scheme is routed inside the app; any other scheme goes to
                    // the web browser branch below.
                    if (StringUtils.notEmpty(scheme) && scheme.equals("mcarbarn")) {
                        String id = uri.getQueryParameter("id");
                        String type = uri.getQueryParameter("type");
                        if (StringUtils.notEmpty(id) && StringUtils.notEmpty(type)) {
                            if (type.equals("TOPIC")) {
                                // Built once. The handler reads the context field when it runs, so
                                // it uses whatever context the adapter holds at response time.
                                if (topicDetailBindBehavior == null) {
                                    topicDetailBindBehavior = new TopicDetailBindBehavior();
                                    topicDetailBindBehavior.setResponseHandle(new StubRenderBehavior.ResponseHandle() {
                                        @Override
                                        public void onResponse(Result result) {
                                            // A failed request toasts the server message. On
                                            // success the topic opens only if it parsed and is
                                            // enabled; otherwise a toast says the topic was
                                            // deleted.
                                            if (result.isSuccess()) {
                                                Topic topic = result.formatData(Topic.class);
                                                if (topic != null && topic.isEnabled()) {
                                                    Intent intent = new Intent(context, TopicDetailActivity.class);
                                                    intent.putExtra("topicId", topic);
                                                    // NEW_TASK lets startActivity work from a
                                                    // non-activity context; CLEAR_TOP reuses an existing
                                                    // TopicDetailActivity in the task and finishes the
                                                    // activities above it.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    context.startActivity(intent);
                                                } else {
                                                    ViewUtils.toastMessage(context, "该话题已被删除");
                                                }
                                            } else {
                                                ViewUtils.toastMessage(context, result.getMessage());
                                            }
                                        }
                                    });
                                }
                                // The id must parse as an int here (the other branch parses a
                                // long); a non-numeric id throws NumberFormatException. The topic
                                // screen opens only once the response handler above runs.
                                topicDetailBindBehavior.request(context, Integer.valueOf(id));
                            } else {
                                // Maps the type to a screen class. A result of MainActivity means
                                // there is no dedicated screen, and the tap then does nothing.
                                Class<?> clz = WebStartActivity.switchSchemePage(type);
                                if (clz != MainActivity.class) {
                                    Intent intent = new Intent(context, clz);
                                    // Article screens read the id under articleId and all other
                                    // mapped screens read it under id, both as a long.
                                    if (type.equals("ARTICLE")) {
                                        intent.putExtra("articleId", Long.valueOf(id));
                                    } else {
                                        intent.putExtra("id", Long.valueOf(id));
                                    }
                                    context.startActivity(intent);
                                }

                            }
                        }

                    } else {
                        Intent intent = new Intent(context, WebBrowser.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }

                }
            }
        });
        // An image request is made only when an image URL is set, sized for a 360 by 193 dp box.
        if (StringUtils.notEmpty(sysAdvertVo.getAdvertImg())) {
            ImageUtils.previewImage(contentView, Uri.parse(sysAdvertVo.getAdvertImg()), ViewUtils.dip2px(context, 360),
                    ViewUtils.dip2px(context, 193));
        }
    }

    @Override
    public void recycle() {
        // Drops the context so the adapter no longer holds the screen, and also recycles the topic
        // lookup if one was created.
        context = null;
        if (topicDetailBindBehavior != null) {
            topicDetailBindBehavior.recycle();
        }
    }
}
