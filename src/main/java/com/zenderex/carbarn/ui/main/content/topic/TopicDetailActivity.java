/*
 * Shows one topic that arrives in full as a Serializable extra. It displays the topic's cover,
 * text and follower count, and below them a paged list of posts loaded by a
 * TopicTakepartBehaviorView into the adapter. Pull-to-refresh and the first load request with
 * true, load-more requests with false. When the cover is pulled past the top of the content, it
 * stretches in height and animates back on release. Follow and take-part both require login.
 * Follow updates the topic's count and flag locally once the server succeeds. A successful publish
 * sends RESULT_OK back and triggers a reload.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.content.topic.behavior.FollowTopicPostBehavior;
import com.zenderex.carbarn.ui.main.content.topic.behavior.TopicTakepartBehaviorView;
import com.zenderex.carbarn.ui.main.ucenter.collect.TopicTakepartActivity;

import java.util.List;

/**
 * 话题详情: the topic (extra "topicId" holds the whole Topic), its posts, follow / unfollow and
 * taking part.
 */
public class TopicDetailActivity extends SlideBackActivity implements View.OnClickListener {

    /**
     * Request code for the publish screen. onActivityResult matches it to decide whether to reload
     * the posts.
     */
    private static final int TAKEPART = 1;

    /**
     * This is the single source of truth for the follow state and count shown on screen. The
     * follow handler changes it directly.
     */
    Topic topic;
    SimpleDraweeView image;
    TextView starsText;
    TextView followButton;
    ListView list;
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The adapter comes from TopicTakepartActivity and is shared with this screen. Its rows are
     * replaced each time renderView runs.
     */
    TopicTakepartActivity.TopicTakepartAdapter adapter;
    @TrashMonitor
    TopicTakepartBehaviorView takepartBehavior;
    @TrashMonitor
    FollowTopicPostBehavior followBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Despite the key name, the extra carries the whole Topic object. Without it the activity
        // finishes and returns, so nothing below ever runs with a null topic.
        topic = (Topic) getIntent().getSerializableExtra("topicId");
        if (topic == null) {
            finish();
            return;
        }
        setContentView(R.layout.topic_detail_activity);
        HeaderView header = (HeaderView) findViewById(R.id.header);
        header.simulateStatusBar(this);
        header.setTitle(topic.getTopicTitle());
        image = (SimpleDraweeView) findViewById(R.id.image);
        // The cover URI is set only when the topic has a picture. Otherwise the image keeps
        // whatever the layout gives it.
        if (StringUtils.notEmpty(topic.getTopicPic())) {
            image.setImageURI(topic.getTopicPic());
        }
        ((TextView) findViewById(R.id.content_text)).setText(topic.getTopicContent());
        starsText = (TextView) findViewById(R.id.stars_text);
        followButton = (TextView) findViewById(R.id.follow_button);
        followButton.setOnClickListener(this);
        findViewById(R.id.takepart_button).setOnClickListener(this);
        // showFollow has to come after starsText and followButton are assigned, because it writes
        // to both.
        showFollow();

        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // The zoom listener needs image, so image has to be assigned before this point. Only the
        // height is applied. The width argument is ignored, so the image grows taller but not
        // wider.
        swipeToLoadLayout.setOnTouchListener(new ScrollResizeListener(swipeToLoadLayout, image) {
            @Override
            public void onResizeZoom(float s, int reWidth, int reHeight) {
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                lp.height = reHeight;
                image.setLayoutParams(lp);
            }

            @Override
            public boolean onDiminishingRelease() {
                // Always returning true makes every release animate the cover back to the height
                // it had when the pull started.
                return true;
            }
        });

        list = (ListView) findViewById(R.id.list);
        adapter = new TopicTakepartActivity.TopicTakepartAdapter(mContext);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TopicTakepartDetailActivity.class);
                // The clicked row's post id is passed to the detail screen under the extra "id".
                intent.putExtra("id", adapter.getItem(position).getTpId());
                startActivity(intent);
            }
        });
        takepartBehavior = new TopicTakepartBehaviorView(mContext,
                (EmptyDataBehaviorView) findViewById(R.id.view_behavior), swipeToLoadLayout) {
            // Each render replaces all adapter rows with datas, whether it came from a refresh or
            // a load-more. totalCount is not used. Helper is then called with the list after the
            // rows change.
            @Override
            public void renderView(List<TopicTakepart> datas, long totalCount) {
                adapter.setItems(datas);
                Helper.setListViewHeightBasedOnChildren(list);
            }
        };
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true on refresh, false on load-more. The first load and the post-publish reload
                // also use true.
                takepartBehavior.request(true, topic.getTopicId());
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                takepartBehavior.request(false, topic.getTopicId());
            }
        });
        takepartBehavior.request(true, topic.getTopicId());
    }

    /**
     * A null star count is shown as 0. The button label switches between the followed text and the
     * follow text depending on topic.isCollected().
     */
    private void showFollow() {
        Integer stars = topic.getStarsNum();
        starsText.setText((stars == null ? 0 : stars) + "人关注");
        followButton.setText(topic.isCollected() ? "已关注" : "关注");
    }

    @Override
    public void onClick(View v) {
        // The login check runs before the switch, so an anonymous user on either button is sent to
        // LoginActivity instead.
        if (!AppContext.getInstance().isLogged()) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.follow_button:
                // The follow behaviour is created lazily on the first follow click and reused
                // after that.
                if (followBehavior == null) {
                    followBehavior = new FollowTopicPostBehavior(mContext);
                }
                // The target state is fixed before the request and captured by the handler.
                // Example: with isCollected false and 5 stars, follow is true. On success the
                // topic becomes collected with 6 stars, and the labels are redrawn. On failure the
                // server message is toasted and the topic is left unchanged.
                final boolean follow = !topic.isCollected();
                followBehavior.request(mContext, follow, topic.getTopicId(), new StubRenderBehavior.ResponseHandle() {
                    @Override
                    public void onResponse(Result result) {
                        if (result.isSuccess()) {
                            Integer stars = topic.getStarsNum();
                            topic.setStarsNum((stars == null ? 0 : stars) + (follow ? 1 : -1));
                            topic.setCollected(follow);
                            showFollow();
                        } else {
                            ViewUtils.toastMessage(mContext, result.getMessage());
                        }
                    }
                });
                break;
            case R.id.takepart_button:
                Intent intent = new Intent(mContext, PublishTopicTakepartActivity.class);
                // The topic id is unboxed to a primitive long for the publish screen, which reads
                // it under TOPIC_ID.
                intent.putExtra(PublishTopicTakepartActivity.TOPIC_ID, topic.getTopicId().longValue());
                intent.putExtra(PublishTopicTakepartActivity.TOPIC_TITLE, topic.getTopicTitle());
                startActivityForResult(intent, TAKEPART);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the publish screen reloads the posts from the start. A cancelled
        // publish leaves the list as it is.
        if (requestCode == TAKEPART && resultCode == RESULT_OK) {
            takepartBehavior.request(true, topic.getTopicId());
        }
    }
}
