/*
 * Renders each Comment as a list row showing avatar, nickname, relative time, a praise toggle, the
 * text and, optionally, one CommentReplyView per nested reply. The praise toggle sends a request
 * through PraisePostBehavior. Only when the request succeeds does it change the Comment's count
 * and flag; on failure it reverts the checkbox. Taps and long presses on the row and on each reply
 * go to the OnItemClickListener set by setOnItemClickListener. With no listener, taps do nothing
 * and long presses return false.
 */
package com.zenderex.carbarn.ui.main.content.comment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Comment;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.service.UserCommentService;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.content.topic.behavior.PraisePostBehavior;

import java.util.List;

public class CommentAdapter extends SingleTypeAdapter<Comment> {
    private Context context;
    private PraisePostBehavior praisePostBehavior;
    /**
     * When false, update leaves the reply container empty. HotCommentView uses this to show
     * top-level comments only.
     */
    private boolean replyable;
    private OnItemClickListener onItemClickListener;

    /**
     * The one-argument form always shows replies.
     */
    public CommentAdapter(final Context context) {
        this(context, true);
    }

    public CommentAdapter(final Context context, final boolean replyable) {
        super(context, R.layout.comment_list_item);
        this.context = context;
        this.replyable = replyable;
        praisePostBehavior = new PraisePostBehavior();
    }

    @Override
    protected int[] getChildViewIds() {
        // update reads these views by their position in this array. view(3) is praise_button and
        // is cast to CheckBox, and view(5) is reply_list and is cast to LinearLayout, so
        // reordering the array breaks those casts.
        return new int[] {
                R.id.face,
                R.id.nickname,
                R.id.time,
                R.id.praise_button,
                R.id.comment,
                R.id.reply_list,
                R.id.item_view
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void update(int position, final Comment comment) {
        // A null item returns before touching any child, so the row keeps whatever it last
        // displayed.
        if(comment == null){
            return;
        }

        final CheckBox checkBox = (CheckBox)view(3);
        checkBox.setText(Helper.formateCount(comment.getThumbsupNum(), "赞"));
        // The listener is installed before setChecked further down. A programmatic setChecked does
        // not fire an OnClickListener, so restoring the stored state never sends a request.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box. Logged-out users get it unchecked again
                // and are sent to the login screen.
                if(!AppContext.getInstance().isLogged()){
                    checkBox.setChecked(false);
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }

                // By the time onClick runs, isChecked is the state the user asked for, so checked
                // means praise and unchecked means cancel.
                final boolean praise = checkBox.isChecked();
                praisePostBehavior.request(CommentAdapter.this.context, praise ? UserCommentService.Praise.PraiseWay.PRAISE : UserCommentService.Praise.PraiseWay.CANCEL, comment.getCmtId(), new StubRenderBehavior.ResponseHandle() {
                    @Override
                    public void onResponse(Result response) {
                        if (response.isSuccess()) {
                            int thumbsupNum = comment.getThumbsupNum();
                            // Uses a pre-increment or pre-decrement so the same local value feeds
                            // both the model and the label. For example, 5 becomes 6 on praise or
                            // 4 on cancel.
                            comment.setThumbsupNum(praise ? ++thumbsupNum : --thumbsupNum);
                            comment.setThumbsup(praise);
                            checkBox.setText(Helper.formateCount(thumbsupNum, "赞"));
                        } else {
                            // A failed request puts the box back to the state it had before the
                            // click, and the count is left untouched.
                            checkBox.setChecked(!praise);
                        }
                    }
                });
            }
        });
        checkBox.setChecked(comment.isThumbsup());


        // Without a commenter, the avatar, nickname and time are not updated for this row.
        FuUserVo commenter = comment.getFuUserVo();
        if(commenter != null){
            SimpleDraweeView face = (SimpleDraweeView)view(0);

            if(StringUtils.notEmpty(commenter.getUserface())){
                face.setImageURI(commenter.getUserface());
            }else{
                // A null Uri clears the image instead of leaving a previous row's avatar.
                face.setImageURI((Uri)null);
            }

            textView(1).setText(commenter.getNickname());
            textView(2).setText(Helper.fromateTimeInterval(comment.getCreateTime()));
        }


        textView(4).setText(comment.getCmtContent());

        LinearLayout view = (LinearLayout)view(5);
        // Reply views are rebuilt from scratch on every update. Without this clear they would pile
        // up each time the row is bound.
        view.removeAllViews();

        if(replyable){
            List<Comment> replys = comment.getScCommentVos();
            if(replys != null && replys.size() > 0){
                for(int i=0; i<replys.size(); i++){
                    final Comment replyComment = replys.get(i);
                    // These copies fix the loop index and the row position for the anonymous
                    // listeners created in this iteration.
                    final int replyPosition = i;
                    final int commentPosition = position;
                    CommentReplyView commentReplyView = new CommentReplyView(context, i, replyComment);
                    commentReplyView.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    ));

                    commentReplyView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(CommentAdapter.this.onItemClickListener != null){
                                CommentAdapter.this.onItemClickListener.onItemReplyClick(commentPosition, v, comment, replyPosition, replyComment);
                            }
                        }
                    });

                    commentReplyView.setLongClickable(true);
                    commentReplyView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // For a reply, parentView is the reply container. The row-level long
                            // press below passes updater.view instead.
                            return CommentAdapter.this.onItemClickListener != null ? CommentAdapter.this.onItemClickListener.onItemLongClick(commentPosition, v, view, replyComment) : false;
                        }
                    });

                    view.addView(commentReplyView);
                }
            }
        }

        final View itemView = view(6);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemCommentClick(position, itemView, comment);
                }
            }
        });

        itemView.setLongClickable(true);
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener's return value decides whether the long press is consumed. Without
                // a listener it returns false.
                return CommentAdapter.this.onItemClickListener != null ? CommentAdapter.this.onItemClickListener.onItemLongClick(position, v, CommentAdapter.this.updater.view, comment) : false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The boolean from onItemLongClick is passed straight back as the long-click result for both
     * rows and replies.
     */
    public interface OnItemClickListener{
        boolean onItemLongClick(int position, View targetView, View parentView, Comment comment);
        void onItemCommentClick(int position, View view, Comment comment);
        void onItemReplyClick(int commentPosition, View view, Comment comment, int replyPosition, Comment replyComment);
    }
}
