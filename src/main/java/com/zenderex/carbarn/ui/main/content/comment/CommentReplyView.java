/*
 * Builds a single reply row by inflating comment_reply_list_item into this layout. It then fills
 * the avatar, nickname, time, praise toggle and a coloured "回复 name：content" line from the Comment
 * given at construction. Binding happens once, inside the constructor. After that, only the praise
 * label and checked state change, driven by the praise request's response. The praise flow matches
 * CommentAdapter: logged-out users are sent to login, the Comment's count and flag change only on
 * success, and the checkbox is reverted on failure.
 */
package com.zenderex.carbarn.ui.main.content.comment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletor.frame.utils.StringUtils;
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

public class CommentReplyView extends RelativeLayout {
    private int position;
    private Comment comment;
    private SimpleDraweeView face;
    private TextView nickname;
    private TextView time;
    private CheckBox praiseButton;
    private TextView commentText;
    private PraisePostBehavior praisePostBehavior;
    private Context context;

    public CommentReplyView(final Context context, final int position, final Comment comment) {
        super(context);
        this.position = position;
        this.comment = comment;
        this.context = context;
        // Attaching to this view as root lets the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.comment_reply_list_item, this, true);
        face = (SimpleDraweeView)findViewById(R.id.face);
        nickname = (TextView)findViewById(R.id.nickname);
        time = (TextView)findViewById(R.id.time);
        praiseButton = (CheckBox)findViewById(R.id.praise_button);
        commentText = (TextView) findViewById(R.id.comment);
        praisePostBehavior = new PraisePostBehavior();
        // Must come after the lookups, because initView writes into every view found above.
        initView();
    }

    private void initView(){
        if(comment != null){
            // A reply counts as deleted when it is disabled or logically deleted. Its praise
            // control is then hidden and its text is replaced.
            boolean isDeleted = !comment.isEnabled() || comment.isLogicallyDeleted();
            if(isDeleted){
                // INVISIBLE rather than GONE keeps the button's space, so deleted replies keep the
                // same layout.
                praiseButton.setVisibility(View.INVISIBLE);
            }else{
                praiseButton.setVisibility(View.VISIBLE);
                praiseButton.setText(Helper.formateCount(comment.getThumbsupNum(), "赞"));
                praiseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppContext.getInstance().isLogged()) {
                            praiseButton.setChecked(false);
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }

                        final boolean praise = praiseButton.isChecked();
                        praisePostBehavior.request(context, praise ? UserCommentService.Praise.PraiseWay.PRAISE : UserCommentService.Praise.PraiseWay.CANCEL, comment.getCmtId(), new StubRenderBehavior.ResponseHandle() {
                            @Override
                            public void onResponse(Result response) {
                                if (response.isSuccess()) {
                                    int thumbsupNum = comment.getThumbsupNum();
                                    comment.setThumbsupNum(praise ? ++thumbsupNum : --thumbsupNum);
                                    comment.setThumbsup(praise);
                                    praiseButton.setText(Helper.formateCount(thumbsupNum, "赞"));
                                } else {
                                    praiseButton.setChecked(!praise);
                                }
                            }
                        });
                    }
                });
                // Restoring the stored state after installing the listener does not trigger a
                // request, because setChecked does not fire onClick.
                praiseButton.setChecked(comment.isThumbsup());
            }

            FuUserVo commenter = comment.getFuUserVo();
            if(commenter != null){
                if(StringUtils.notEmpty(commenter.getUserface())){
                    face.setImageURI(commenter.getUserface());
                }else{
                    face.setImageURI((Uri)null);
                }

                nickname.setText(commenter.getNickname());
                time.setText(Helper.fromateTimeInterval(comment.getCreateTime()));
            }

            // The text line is set only when a reply target exists. Otherwise commentText keeps
            // whatever the layout defines.
            FuUserVo replyer = comment.getReplyFuUserVo();
            if(replyer != null){
                // Deleted replies show the fixed notice instead of their content. An empty content
                // still yields the full-width colon alone, so the line becomes "回复 name：".
                String commentReply = String.format("：%s", StringUtils.isEmpty((isDeleted ? "该回复已删除" : comment.getCmtContent())) ? "" : (isDeleted ? "该回复已删除" : comment.getCmtContent()));
                String replyerName = StringUtils.isEmpty(replyer.getNickname()) ? "" : replyer.getNickname();
                String realyText = String.format("回复 %s%s", replyerName, commentReply);

                SpannableStringBuilder builder = new SpannableStringBuilder(realyText);
                // "回复 " is three characters, so positions 0 to 3 are dark. The name follows in
                // grey: a four-character name spans 3 to 7, and the colon and content run dark
                // from 7 to the end. An empty name makes the grey span zero-length.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stub_text_dark)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stub_text_gray)), 3, replyerName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stub_text_dark)), replyerName.length() + 3, realyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置颜色
                commentText.setText(builder);
            }
        }
    }

    public interface OnDeleteListener{
        void onDelete(Comment comment);
    }
}
