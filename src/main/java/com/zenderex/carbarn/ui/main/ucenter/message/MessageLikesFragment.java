/*
 * Shows the user's like and collect notifications in a pull-to-refresh list and opens the related
 * content when a row is tapped. onCreate builds the adapter and the read-state reporter.
 * onCreateView binds the views and wires a LikeMessageListBehavior whose renderView override
 * copies each result into mDatas and hands it to the adapter. Refresh and load-more gestures both
 * call that behavior's request. Tapping a row opens either a topic detail or a comment screen and,
 * for an unread item, marks it read locally and reports it through SetReadedBehavior.
 */
package com.zenderex.carbarn.ui.main.ucenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.ThumbsupAndCollect;
import com.zenderex.carbarn.bean.enums.CommentTargetType;
import com.zenderex.carbarn.bean.enums.MessageType;
import com.zenderex.carbarn.bean.enums.ThumbsupType;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.ui.main.content.comment.CommentActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicTakepartDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.message.behiavor.LikeMessageListBehavior;
import com.zenderex.carbarn.ui.main.ucenter.message.behiavor.SetReadedBehavior;

import java.util.ArrayList;
import java.util.List;

// 赞  收藏
public class MessageLikesFragment extends Fragment {

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created once in onCreate, so it outlives view recreation and is re-attached to each new
     * ListView.
     */
    LikeMessageAdapter adapter;
    @TrashMonitor
    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView emptyBehavior;
    @TrashMonitor
    List<ThumbsupAndCollect> mDatas;
    @TrashMonitor
    LikeMessageListBehavior likeMessageListBehavior;
    @TrashMonitor
    SetReadedBehavior setReadedBehavior;
    /**
     * The host activity, captured in onCreate and shared by the behaviors, the adapter and every
     * intent built here.
     */
    Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        init();
    }

    private void init() {
        setReadedBehavior = new SetReadedBehavior(mContext);
        adapter = new LikeMessageAdapter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container
        // itself.
        View mRootView = inflater.inflate(R.layout.message_view_pager_item_fragment, container, false);
        // Binding must come before initView, which reads listView, swipeToLoadLayout and
        // emptyBehavior.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    private void initView() {
        listView.setAdapter(adapter);
        // A new behavior is built for every view because it holds the current emptyBehavior and
        // swipeToLoadLayout instances.
        likeMessageListBehavior = new LikeMessageListBehavior(mContext, emptyBehavior, swipeToLoadLayout) {
            @Override
            public void renderView(List<ThumbsupAndCollect> datas, long totalCount) {
                if (mDatas == null) {
                    mDatas = new ArrayList<>();
                }
                // The list is replaced, not appended: after each call it holds exactly the rows
                // passed in, and a null datas leaves it empty.
                mDatas.clear();
                if(datas != null){
                    mDatas.addAll(datas);
                }
                adapter.setItems(mDatas);
            }
        };
        // Pull-up load-more and pull-down refresh share the one behavior, told apart only by the
        // flag passed to request.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                likeMessageListBehavior.request(false);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                likeMessageListBehavior.request(true);
            }
        });
        // On the first view mDatas is null and a refresh is requested; when the view is recreated
        // with data already held, no request is made and emptyBehavior is only told whether the
        // list has rows.
        if (mDatas == null) {
            likeMessageListBehavior.request(true);
        } else {
            emptyBehavior.showTargetView(mDatas.size() > 0 ? true : false);
        }
    }

    /**
     * Binds each ThumbsupAndCollect to a row, choosing icon and wording from the item's type, and
     * sets the row's click handling.
     */
    class LikeMessageAdapter extends SingleTypeAdapter<ThumbsupAndCollect> {

        public LikeMessageAdapter(Context context) {
            super(context, R.layout.message_likes_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            // Order matters: update reads these views by position, so 0 is the type icon, 1 the
            // unread marker, 2 the nicknames, 3 the action word, 4 the target phrase and 5 the
            // target content.
            return new int[]{R.id.type_image, R.id.is_read, R.id.nick_names, R.id.action_type, R.id.action_target, R.id.content_text};
        }

        @Override
        protected void update(int position, ThumbsupAndCollect item) {

        }

        /**
         * Every view and listener is set on each call, including the nickname expansion tag, so
         * nothing carries over from a previously bound item.
         */
        @Override
        protected void update(int position, View view, ThumbsupAndCollect item) {
            super.update(position, view, item);
            if (item != null) {
                SimpleDraweeView imageView = (SimpleDraweeView) view(0);
                // Defaults describe a like on a comment: praise icon, 赞 followed by 了你的评论. An
                // empty or missing type keeps them.
                int res = R.mipmap.message_praise_icon;
                String acctionType = "赞";
                String actionTarget = "了你的评论";

                // A non-empty type must be the exact name of a ThumbsupType constant, or valueOf
                // throws. Example: type "collect" gives the like icon and the text 喜欢了你的帖子.
                if (StringUtils.notEmpty(item.getType())) {
                    ThumbsupType type = ThumbsupType.valueOf(item.getType());
                    if (type == ThumbsupType.collect) {
                        res = R.mipmap.message_like_icon;
                        acctionType = "喜欢";
                        actionTarget = "了你的帖子";
                    }
                }

                imageView.setImageURI("res://com.zenderex.carbarn/" + res);
                view(1).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
                String nicknames = item.getNicknames();
                // Comma-separated nicknames are shown with 、 separators, so "A,B,C" becomes
                // "A、B、C".
                if (StringUtils.notEmpty(nicknames)) {
                    nicknames = nicknames.replaceAll(",", "、");
                }
                textView(2).setText(nicknames);
                textView(2).setMaxLines(1);
                // The tag records the collapsed state; it is reset to true on each bind, so every
                // row starts at one line and each tap toggles between one and five lines.
                textView(2).setTag(true);
                textView(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((boolean) v.getTag()) {
                            ((TextView) v).setMaxLines(5);
                            v.setTag(false);
                        } else {
                            ((TextView) v).setMaxLines(1);
                            v.setTag(true);
                        }
                    }
                });
                textView(3).setText(acctionType);
                textView(4).setText(actionTarget);
                textView(5).setText(item.getTargetContent());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type is read again at click time, falling back to thumbsup when it
                        // is empty, so the branch below matches the wording chosen at bind time.
                        ThumbsupType type = ThumbsupType.thumbsup;
                        if (StringUtils.notEmpty(item.getType())) {
                            type = ThumbsupType.valueOf(item.getType());
                        }
                        Long targtId;
                        MessageType msgType;
                        // Collect items open the topic detail with the item's targetId and report
                        // COLLECTION; other items use the entity target and report THUMBSUP.
                        if (type == ThumbsupType.collect) {
                            msgType = MessageType.COLLECTION;
                            targtId = item.getTargetId();
                            Intent intent = new Intent(mContext, TopicTakepartDetailActivity.class);
                            intent.putExtra("id", targtId);
                            startActivity(intent);
                        } else {
                            String targetType = item.getEntityTargetType();
                            // Without an entity target type no screen opens, but the item is still
                            // marked read below; a non-empty value must name a CommentTargetType
                            // constant.
                            if (StringUtils.notEmpty(targetType)) {
                                Intent intent = new Intent(mContext, CommentActivity.class);
                                intent.putExtra("targetId", item.getEntityTargetId());
                                intent.putExtra("targetType", CommentTargetType.valueOf(targetType));
                                startActivity(intent);
                            }
                            msgType = MessageType.THUMBSUP;
                            targtId = item.getEntityTargetId();
                        }
                        // The item is flagged and the list redrawn before the server call so the
                        // unread marker disappears at once; items already read send no report.
                        if (!item.isRead()) {
                            item.setIsRead(true);
                            adapter.notifyDataSetChanged();
                            setReadedBehavior.one(mContext, msgType, targtId);
                        }
                    }
                });
            }
        }
    }

}
