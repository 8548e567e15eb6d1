/*
 * Shows the paged comment list for one target, named by an id and a CommentTargetType passed in
 * the Intent. A logged-in user can post a top-level comment, reply to a comment, or long-press a
 * comment to delete, report or copy it. CommentPageBehaviorView fetches pages into the
 * CommentAdapter and resets the input on each render. postTargetId switches the send button
 * between a new comment and a reply, and postResult either appends a reply locally or reloads.
 * Long presses store the selected comment in fields that the ButtonGroup callbacks read later, and
 * a touch controller closes that popup on outside touches.
 */
package com.zenderex.carbarn.ui.main.content.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.support.controller.TouchEventController;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Comment;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.enums.CommentTargetType;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.service.CommentService;
import com.zenderex.carbarn.service.UserCommentService;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.content.topic.behavior.CommentPostBehavior;
import com.zenderex.carbarn.ui.main.content.topic.behavior.ReplyPostBehavior;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends SlideBackActivity {

    @TrashMonitor
    CommentPageBehaviorView commentListBehavior;
    @TrashMonitor
    ReplyPostBehavior replyPostBehavior;

    CommentAdapter adapter;

    /**
     * Intent extra keys read in onCreate. TARGET_TYPE must hold a serializable CommentTargetType,
     * and missing ids read as 0.
     */
    public final static String TARGET_TYPE = "targetType";
    public final static String TARGET_ID = "targetId";
    public final static String ANCHOR_ID = "anchorId";

    @BindView(R.id.list_view)
    ListView list;
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView behaviorView;
    @BindView(R.id.disable_view)
    RelativeLayout disableView;
    @BindView(R.id.disable_image)
    ImageView disableImage;
    @BindView(R.id.disable_text)
    TextView disableText;
    @BindView(R.id.curtain_view)
    View curtainView;
    @BindView(R.id.send_button)
    TextView sendButton;

    @TrashMonitor
    CommentPostBehavior commentPostBehavior;
    @TrashMonitor
    StubRenderBehavior.ResponseHandle commentResponseHandle;
    @TrashMonitor
    UserCommentService.Delete deleteService;
    @TrashMonitor
    UserCommentService.Inform informService;

    /**
     * targetId and targetType name what the comments belong to. A non-zero anchorId is the comment
     * to scroll to after the first render.
     */
    Long targetId;
    Long anchorId;
    /**
     * Zero or null makes the send button post a top-level comment. A positive value is the id of
     * the comment a reply is sent to.
     */
    Long postTargetId;//相应评论
    CommentTargetType targetType;

    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.button_group)
    ButtonGroup buttonGroup;

    /**
     * Set by a long press and read later by the delete, report and copy callbacks, so those act on
     * the last comment long-pressed.
     */
    Long currentSelectedId;
    String currentComment;


    ActionSheet<String> reportSheet;

    /**
     * mComment is the top-level comment whose reply list receives a successful reply. targetUser
     * is the author being replied to, and postResult attaches that author to the new reply.
     */
    Comment mComment;
    FuUserVo targetUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        ButterKnife.bind(this);

        // The adapter must exist before initViewModule attaches it to the list. initDataModule
        // must run before load, because load calls commentListBehavior.
        adapter = new CommentAdapter(mContext);
        targetId = getIntent().getLongExtra(TARGET_ID, 0L);
        anchorId = getIntent().getLongExtra(ANCHOR_ID, 0L);
        targetType = (CommentTargetType)getIntent().getSerializableExtra(TARGET_TYPE);
        initViewModule();
        initDataModule();
        load(true);
    }

    private void initDataModule() {
        commentListBehavior = new CommentPageBehaviorView(mContext, behaviorView,refreshLayout) {
            @Override
            public void renderView(List<Comment> datas, long totalCount) {
                // Every render drops any reply in progress: it hides the missing-target view, sets
                // postTargetId back to 0, restores the default hint, empties the input, and hides
                // the curtain and keyboard.
                disableView.setVisibility(View.GONE);
                postTargetId = 0L;
                input.setHint("添加评论...");
                input.setText("");
                curtainView.setVisibility(View.GONE);
                showInputMethod(false);
                adapter.setItems(datas);

                // Scrolls once to the anchored comment if it is in the rendered data, then zeroes
                // anchorId so later refreshes keep the user's position. If the anchor is absent,
                // nothing scrolls but the anchor is still dropped.
                if(anchorId != 0){
                    for (int i = 0; i < datas.size(); i++){
                        if(anchorId.equals(datas.get(i).getCmtId())){
                            list.setSelection(i);
                            break;
                        }
                    }
                    anchorId = 0L;
                }
            }
        };

        commentPostBehavior = new CommentPostBehavior(mContext);
        replyPostBehavior = new ReplyPostBehavior(mContext);

        // Comment posts and reply posts share this handle, so both results go through postResult.
        commentResponseHandle = new StubRenderBehavior.ResponseHandle() {
            @Override
            public void onResponse(Result result) {
                postResult(result);
            }
        };
    }

    private void initViewModule() {
        disableView.setVisibility(View.GONE);
        // The missing-target text depends on whether targetType is ARTICLE. The view stays hidden
        // until CommentPageBehaviorView.onError shows it.
        disableText.setText(targetType == CommentTargetType.ARTICLE ? "文章好像不见了":"帖子好像不见了");
        disableImage.setImageResource(R.mipmap.empty_icon_tz);
        buttonGroup.setOnClikcButtonListener(new ButtonGroup.OnClikcButtonListener() {
            @Override
            public void onDelete(View button) {
                // Ignores the tap unless a comment is selected. The delete service is created once
                // and reused, and a successful delete reloads the first page.
                if(currentSelectedId != null && currentSelectedId > 0){
                    if(deleteService == null){
                        deleteService = new UserCommentService.Delete(new StubRenderBehavior() {
                            @Override
                            public boolean renderView(Context ctx, Result result) {
                                if(result.isSuccess()){
                                    load(true);
                                }
                                else{
                                    toastMessage("删除失败");
                                }
                                return false;
                            }
                        });
                    }

                    deleteService.request(mContext, currentSelectedId.longValue());
                }
            }

            @Override
            public void onReport(View button) {

                // The report sheet is built once with four fixed reason strings. Each item tap
                // sends the selected comment id with that reason text, toasts the server's message
                // and dismisses the sheet.
                if(reportSheet == null){
                   reportSheet = new ActionSheet<String>(mContext, new ActionSheet.OnInitializeItemViewListener<String>() {
                       @Override
                       public boolean onInitialize(final ActionSheet parentView, TextView itemView, final String item, int postion) {
                           itemView.setText(item);
                           itemView.setTextColor(ContextCompat.getColor(mContext, R.color.stub_text_dark));
                           itemView.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   if(informService == null){
                                       informService = new UserCommentService.Inform(new StubRenderBehavior() {
                                           @Override
                                           public boolean renderView(Context ctx, Result result) {
                                               toastMessage(result.getMessage());
                                               return false;
                                           }
                                       });
                                   }
                                   // currentSelectedId is read at tap time, so a sheet built
                                   // during an earlier long press still reports the current
                                   // selection.
                                   informService.request(mContext, currentSelectedId, item);
                                   parentView.dismiss();
                               }
                           });
                           return false;
                       }
                   }, new String[]{"垃圾广告", "恶意攻击", "淫秽色情", "违法有害"});
                }
                reportSheet.show();
            }

            @Override
            public void onCopy(View button) {
                // Copies the text captured at long-press time rather than re-reading it from the
                // list.
                ViewUtils.copyToClipboard(mContext, currentComment, R.string.copy_success_point);
            }
        });
        addTouchEventController(new TouchEventController() {
            @Override
            public boolean processEvent(MotionEvent ev) {
                // On ACTION_DOWN outside the visible popup, the popup is hidden. On ACTION_UP
                // inside it, the event is reported as consumed. Other actions are reported as not
                // consumed.
                boolean consume = false;
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (buttonGroup.getVisibility() == View.VISIBLE) {
                            if(!ViewUtils.isTouchPointInView(buttonGroup, (int)ev.getX(), (int)ev.getY())) {
                                buttonGroup.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (buttonGroup.getVisibility() == View.VISIBLE){
                            if(ViewUtils.isTouchPointInView(buttonGroup, (int)ev.getX(), (int)ev.getY())) {
                                consume = true;
                            }
                        }
                        break;
                }
                return consume;
            }

            @Override
            public void recycle() {
            }
        });

        list.setAdapter(adapter);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to login. Otherwise, text that is empty, or
                // blank after full-width spaces are turned into ordinary ones and trimmed, is
                // rejected with a toast. Anything else is sent as a comment or a reply depending
                // on postTargetId, and the untrimmed text is what gets sent.
                if (!AppContext.getInstance().isLogged())
                    CommentActivity.this.startActivity(LoginActivity.class);
                else{
                    String content = input.getText().toString();
                    if(StringUtils.isEmpty(content)){
                        toastMessage("评论内容不能为空");
                    }
                    else if(StringUtils.isEmpty(content.replaceAll("　", " ").trim())){
                        toastMessage("评论内容不能为空");
                    }
                    else{
                        if (postTargetId == null || postTargetId <= 0)
                            commentPostBehavior.request(mContext, CommentActivity.this.targetId, CommentActivity.this.targetType, content, commentResponseHandle);
                        else{
                            replyPostBehavior.request(mContext, postTargetId, content, commentResponseHandle);
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemReplyClick(int index, View v, Comment acurrent, int replyIndex, Comment current) {
                // The reply targets the tapped reply's id, but mComment is the top-level comment
                // acurrent, so postResult appends the new reply to that comment's thread.
                CommentActivity.this.postTargetId = current.getCmtId();
                mComment = acurrent;
                FuUserVo user = current.getFuUserVo();
                if(user != null)
                    CommentActivity.this.input.setHint("回复" + current.getFuUserVo().getNickname() + "：");
                else
                    CommentActivity.this.input.setHint("回复：");
                CommentActivity.this.targetUser = user;
                curtainView.setVisibility(View.VISIBLE);
                showInputMethod(true);
            }

            @Override
            public void onItemCommentClick(int index, View v, Comment current) {
                // A direct reply to a top-level comment: the reply target and the thread are both
                // that comment.
                postTargetId = current.getCmtId();
                mComment = current;
                FuUserVo user = current.getFuUserVo();
                if(user != null)
                    CommentActivity.this.input.setHint("回复" + current.getFuUserVo().getNickname() + "：");
                else
                    CommentActivity.this.input.setHint("回复：");
                CommentActivity.this.targetUser = user;
                curtainView.setVisibility(View.VISIBLE);
                showInputMethod(true);
            }

            @Override
            public boolean onItemLongClick(int index, View v, View parent, Comment current) {
                if (!AppContext.getInstance().isLogged())
                    CommentActivity.this.startActivity(LoginActivity.class);
                else{
                    FuUserVo user = current.getFuUserVo();

                    // Only an enabled comment that is not logically deleted and has an author gets
                    // the popup. In every other case the long press shows nothing but still
                    // returns true.
                    boolean notDelete = (current != null && current.isEnabled() && !current.isLogicallyDeleted());
                    if(user != null && notDelete){
                        currentComment = current.getCmtContent();
                        currentSelectedId = current.getCmtId();

                        // The current user's own comments offer DELETE and COPY; other users'
                        // comments offer REPORT and COPY.
                        if(AppContext.userDetail().getUserid().equals(user.getUserid()))
                            buttonGroup.show(ButtonGroup.ButtonType.DELETE, ButtonGroup.ButtonType.COPY);
                        else
                            buttonGroup.show(ButtonGroup.ButtonType.REPORT, ButtonGroup.ButtonType.COPY);

                        int[] loaction = new int[2];
                        v.getLocationInWindow(loaction);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)buttonGroup.getLayoutParams();
                        // Centres the popup across behaviorView and places it 40dp above the
                        // pressed item, measured from below the header and clamped at 0. For
                        // example, an item at window y 600px with a 150px header at 3x density
                        // gives 600 - 150 - 120 = 330px.
                        layoutParams.leftMargin = behaviorView.getWidth() / 2 - buttonGroup.getWidth() / 2;
                        int top =loaction[1] - header.getHeight() - ViewUtils.dip2px(mContext, 40);
                        if(top < 0)
                            top = 0;
                        layoutParams.topMargin = top;
                        buttonGroup.setLayoutParams(layoutParams);

                        buttonGroup.setVisibility(View.VISIBLE);
                    }
                }

                return true;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                load(false);
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while the input holds text.
                boolean able = StringUtils.notEmpty(s.toString());
                sendButton.setClickable(able);
                sendButton.setEnabled(able);
            }
        });
        // Send starts disabled because the text watcher has not fired yet.
        sendButton.setEnabled(false);
        sendButton.setClickable(false);

        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputMethod(true);
                curtainView.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the curtain abandons the draft: the text is cleared, the keyboard hidden and
        // postTargetId reset, so the next send is a top-level comment.
        curtainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
                curtainView.setVisibility(View.GONE);
                showInputMethod(false);
                postTargetId = 0L;
                input.setHint("添加评论...");
            }
        });

        // Keeps the keyboard hidden when the activity opens, so only showInputMethod brings it up.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Keep the soft keyboard from popping up on focus; it is shown explicitly instead
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            // Looks up the public setShowSoftInputOnFocus by reflection and turns it off for
            // input. Any failure is only printed, which leaves the default focus behaviour.
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                    boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(input, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false, so editor actions get the platform's default handling.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * Showing targets input with SHOW_IMPLICIT. Hiding uses the window token of whichever view
     * currently has focus.
     */
    private void showInputMethod(boolean show){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if(show)
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        else
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * true is used for the first load, pull-to-refresh and the reloads after posts or deletes;
     * false is used for load-more.
     */
    private void load(boolean isRefresh){
        commentListBehavior.request(isRefresh, targetId, targetType);
    }

    /**
     * On success, a reply (a positive postTargetId with a thread set) is parsed from the result,
     * tagged with targetUser and appended to mComment's reply list, which is created if null. The
     * adapter then redraws and the input resets without a network reload. A top-level comment
     * instead reloads the first page, whose render resets the input. Failure toasts the server
     * message and keeps the draft.
     */
    private void postResult(Result result){
        if(result.isSuccess()){
            if(postTargetId != null && postTargetId > 0 && mComment != null){
                List<Comment> comments = mComment.getScCommentVos();
                if(comments == null)
                    comments = new ArrayList<>();
                Comment comment = result.formatData(Comment.class);

                comment.setReplyFuUserVo(targetUser);
                comments.add(comment);
                mComment.setScCommentVos(comments);
                adapter.notifyDataSetChanged();
                postTargetId = 0L;
                input.setHint("添加评论...");
                input.setText("");
                curtainView.setVisibility(View.GONE);
                showInputMethod(false);
            }
            else{
                load(true);
            }
        }

        else{
            ViewUtils.toastMessage(mContext, result.getMessage());
        }
    }

    /**
     * Connects the paged loader to CommentService.List, while subclasses supply renderView.
     * onError also reveals the missing-target view over the list.
     */
    public abstract class CommentPageBehaviorView extends PageViewServiceBehavior<CommentService.List, Comment>{

        public CommentPageBehaviorView(Context context, EmptyDataBehaviorView emptyView, SwipeToLoadLayout swipeToLoadLayout) {
            super(context, emptyView, swipeToLoadLayout, Comment.class);
        }

        @Override
        protected CommentService.List initService(DataRenderBehavior behavior) {
            return new CommentService.List(behavior);
        }

        /**
         * Forwards the refresh flag, target id and type to the service that initService created.
         */
        public void request(boolean isRefresh, Long id, CommentTargetType type){
            service.request(mContext, isRefresh, id, type);
        }

        @Override
        public void onError(String message) {
            super.onError(message);
            disableView.setVisibility(View.VISIBLE);
        }
    }
}
