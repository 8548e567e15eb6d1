/*
 * Shows at most two hot comments for a Substance and stays hidden until a request returns a
 * non-empty successful result. bindSubstance stores the Substance, creates the HotList request
 * once and sends it; the response fills the adapter and toggles visibility. Tapping any comment
 * opens CommentActivity for the same target. Long-pressing a live comment places a copy-only
 * ButtonGroup over it, and a touch controller registered with the host activity hides the group on
 * a tap elsewhere. recycle releases the request and drops references.
 */
package com.zenderex.carbarn.ui.main.content.comment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralletor.frame.recyle.Trash;
import com.ralletor.frame.support.SupportActivity;
import com.ralletor.frame.support.SupportFragmentActivity;
import com.ralletor.frame.support.controller.TouchEventController;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.listview.NoScrollListView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Comment;
import com.zenderex.carbarn.bean.Substance;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.service.CommentService;

import java.util.List;

public class HotCommentView extends LinearLayout implements Trash {
    CommentAdapter adapter;
    CommentService.HotList hotList;
    Substance substance;
    NoScrollListView commentList;
    ButtonGroup buttonGroup;
    /**
     * Set on long press and read by onCopy. The copy therefore uses the last long-pressed comment,
     * not the one under the button.
     */
    String currentComment;
    Long currentSelectedId;
    private Context mContext;

    public HotCommentView(Context context) {
        this(context, null);
    }

    public HotCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotCommentView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.hot_comment_view_layout, this, true);

        commentList = (NoScrollListView) findViewById(R.id.comment_list);
        buttonGroup = (ButtonGroup) findViewById(R.id.button_group);

        mContext = context;

        // Starts hidden. Only a successful, non-empty response makes it visible.
        setVisibility(GONE);

        // false means no nested replies are drawn in this compact view.
        adapter = new CommentAdapter(context, false);
        commentList.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemCommentClick(int position, View view, Comment comment) {
                // Every comment opens the full comment screen for the bound Substance. Nothing
                // happens before a Substance has been bound.
                if(substance != null){
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("targetId", substance.getId());
                    intent.putExtra("targetType", substance.getTargetType());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(int position, View targetView, View parentView, final Comment comment) {
                // Only comments that are enabled and not logically deleted offer copying.
                boolean copyable = comment != null && comment.isEnabled() && !comment.isLogicallyDeleted();
                if(copyable){
                    currentComment = comment.getCmtContent();
                    currentSelectedId = comment.getCmtId();
                    buttonGroup.show(ButtonGroup.ButtonType.COPY);

                    int[] targetViewXY = new int[2];
                    targetView.getLocationOnScreen(targetViewXY);

                    int[] listViewXY = new int[2];
                    commentList.getLocationOnScreen(listViewXY);

                    // The cast requires buttonGroup's parent in this layout to be a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)buttonGroup.getLayoutParams();
                    // Centres the group horizontally over the list. For example, a list 600 wide
                    // and a group 200 wide give a left margin of 200.
                    params.leftMargin = commentList.getWidth() /2 - buttonGroup.getWidth() / 2;

                    // The offset of the pressed row from the list's top on screen, for example 900
                    // − 700 = 200. A row scrolled partly above the list gives a negative value,
                    // which is clamped to 0.
                    int y = targetViewXY[1] - listViewXY[1];
                    y = y < 0 ? 0 : y;

                    params.topMargin = y;
                    buttonGroup.setLayoutParams(params);
                    buttonGroup.setVisibility(VISIBLE);
                }
                // The long press is always consumed, even when the comment cannot be copied.
                return true;
            }

            @Override
            public void onItemReplyClick(int i, View view, Comment comment, int replyPosition, Comment replyComment) {

            }
        });

        buttonGroup.setOnClikcButtonListener(new ButtonGroup.OnClikcButtonListener() {
            @Override
            public void onDelete(View view) {

            }

            @Override
            public void onReport(View view) {

            }

            @Override
            public void onCopy(View view) {
                ViewUtils.copyToClipboard(mContext, currentComment, R.string.copy_success_point);
            }
        });

        TouchEventController touchEventController = new TouchEventController() {
            @Override
            public boolean processEvent(MotionEvent event) {
                boolean consume = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A touch-down outside a visible group hides it, but the event is not
                        // consumed, so the tap still reaches its target.
                        if(buttonGroup.getVisibility() == View.VISIBLE && !ViewUtils.isTouchPointInView(buttonGroup, (int)event.getX(), (int)event.getY())){
                            buttonGroup.setVisibility(View.GONE);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // Returns true only for a touch-up that lands inside the visible group.
                        consume = buttonGroup.getVisibility() == View.VISIBLE && ViewUtils.isTouchPointInView(buttonGroup, (int)event.getX(), (int)event.getY());
                        break;

                    default:break;
                }

                return consume;
            }

            @Override
            public void recycle() {

            }
        };

        // The controller is registered only with these two activity types. In any other host,
        // tapping elsewhere never dismisses the group.
        if(context instanceof SupportActivity){
            ((SupportActivity)context).addTouchEventController(touchEventController);
        }else if(context instanceof SupportFragmentActivity){
            ((SupportFragmentActivity)context).addTouchEventController(touchEventController);
        }
    }

    @SuppressWarnings("unchecked")
    public void bindSubstance(Substance substance) {
        // A null Substance is ignored, and any earlier binding and content stay as they were.
        if (substance != null) {
            this.substance = substance;
            // The HotList and its callback are created once and reused by every later bind.
            if(this.hotList == null){
                this.hotList = new CommentService.HotList(new StubRenderBehavior() {
                    @Override
                    public boolean renderView(Context context, Result response) {
                        if (response.isSuccess()) {
                            List<Comment> comments = response.formatDatas(Comment.class);
                            if (comments != null && comments.size() > 0) {
                                // Drops items from the end until at most two remain. For example,
                                // five results leave the first two.
                                while (comments.size() > 2) {
                                    comments.remove(comments.size() - 1);
                                }
                                adapter.setItems(comments);
                                setVisibility(View.VISIBLE);
                                return false;
                            }
                        }

                        // A failed request, a null list or an empty list all hide the whole view.
                        setVisibility(View.GONE);
                        return false;
                    }
                });
            }

            this.hotList.request(mContext, substance.getId(), substance.getTargetType());
        }
    }

    @Override
    public void recycle() {
        commentList = null;
        adapter = null;
        if(hotList != null){
            // The HotList is recycled before its reference is dropped, so it can release its own
            // resources.
            hotList.recycle();
            hotList = null;
        }
        substance = null;
        mContext = null;
    }
}
