/*
 * A bottom action bar for a content detail screen. It inflates back, comment, collect and share
 * buttons, shows the counts of the Substance passed to setSubstance, and routes every tap through
 * one shared click listener that switches on the view id. A collect tap sends either a collect or
 * a cancel-collect request, chosen by the item's collected flag and target type. The shared
 * mCollectHandle changes the local collected state and count only when that request succeeds.
 * Share opens a lazily built ShareDialog, which for topic-takepart items gains a report entry
 * leading to a report-reason sheet; recycle clears views, dialogs and request objects, so it
 * belongs at the end of the bar's use.
 */
package com.zenderex.carbarn.ui.main.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletor.frame.recyle.Trash;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.ralletor.frame.views.dialog.MenuSheetObject;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.IShareContent;
import com.zenderex.carbarn.bean.Substance;
import com.zenderex.carbarn.bean.enums.CommentTargetType;
import com.zenderex.carbarn.bean.obj.ShareContent;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.dialog.ShareDialog;
import com.zenderex.carbarn.prolate.view.dialog.SharePanel;
import com.zenderex.carbarn.service.UserTopicService;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.content.article.behavior.CancelCollectArticlePostBehavior;
import com.zenderex.carbarn.ui.main.content.article.behavior.CancelCollectTakeportPostBehavior;
import com.zenderex.carbarn.ui.main.content.article.behavior.CancleCollectContentBehavior;
import com.zenderex.carbarn.ui.main.content.article.behavior.CollectArticlePostBehavior;
import com.zenderex.carbarn.ui.main.content.article.behavior.CollectContentBehavior;
import com.zenderex.carbarn.ui.main.content.article.behavior.CollectTakeportPostBehavior;
import com.zenderex.carbarn.ui.main.content.comment.CommentActivity;

import java.util.List;

/**
 * Implements Trash so an owner can call recycle to release what the bar holds.
 */
public class ContentDetailController extends LinearLayout implements Trash {
    private ImageView back;
    private ImageView commentButton;
    private TextView commentCount;

    private TextView followCount;
    private ImageView followButton;

    private ImageView shareButton;
    /**
     * Built on the first share tap and reused for later taps until recycle.
     */
    private ShareDialog shareDialog;
    /**
     * Report-reason sheet, built the first time the report entry is tapped by a signed-in user.
     */
    private ActionSheet<String> reportSheet;

    /**
     * Current item; while it or its id is null, every button except back ignores taps.
     */
    private Substance substance;

    /**
     * Created when the first report reason is chosen, then reused for later reports.
     */
    UserTopicService.Inform informService;
    /**
     * Request objects are picked on first use by target type: ARTICLE gets the article variants,
     * any other type the takeport ones. They are kept until recycle.
     */
    CancleCollectContentBehavior cancleCollectContentBehavior;
    CollectContentBehavior collectContentBehavior;
    /**
     * Shared result callback for both the collect and the cancel-collect requests.
     */
    StubRenderBehavior.ResponseHandle mCollectHandle;

    /**
     * Used to start activities and, when it is an Activity, to finish it or to host the share
     * dialog.
     */
    private Context context;

    public ContentDetailController(Context context) {
        this(context, null);
    }

    public ContentDetailController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attrs and style 0.
     */
    public ContentDetailController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * API 21 variant with a default style resource; it runs the same init.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ContentDetailController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // attachToRoot true adds the inflated children directly into this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.content_controller_view, this, true);
        this.back = (ImageView) findViewById(R.id.back);
        this.commentButton = (ImageView) findViewById(R.id.comment_button);
        this.commentCount = (TextView) findViewById(R.id.comment_count);
        this.followCount = (TextView) findViewById(R.id.follow_count);
        this.followButton = (ImageView) findViewById(R.id.follow_button);
        this.shareButton = (ImageView) findViewById(R.id.share_button);
        this.back.setOnClickListener(onClickListener);
        this.commentButton.setOnClickListener(onClickListener);
        this.followButton.setOnClickListener(onClickListener);
        this.shareButton.setOnClickListener(onClickListener);

        // A click listener makes the bar clickable, so taps on its background are consumed instead
        // of reaching views beneath it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //不做任何处理
            }
        });

        // It toggles the flag instead of reading it from the response, then moves the count one
        // step in the new direction. Example: collected false with count 5 becomes collected true
        // with count 6, shown as "6" with the followed icon. A failed result leaves the state, the
        // count and the icon unchanged.
        mCollectHandle = new StubRenderBehavior.ResponseHandle() {
            @Override
            public void onResponse(Result result) {
                if (result.isSuccess()) {
                    ContentDetailController.this.substance.setCollected(!ContentDetailController.this.substance.isCollected());
                    final boolean isCollected = ContentDetailController.this.substance.isCollected();
                    ContentDetailController.this.substance.setCollectNum(ContentDetailController.this.substance.getCollectNum() + (isCollected ? 1 : -1));
                    ContentDetailController.this.followCount.setText(formateNumStr(ContentDetailController.this.substance.getCollectNum()));
                    ContentDetailController.this.followButton.setImageResource(isCollected ? R.mipmap.content_ctr_followed : R.mipmap.content_ctr_follow);
                }
            }
        };
    }

    /**
     * The current substance is cast to IShareContent, so it must implement that interface. The
     * context must be an Activity, which the share click checks before calling this.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog((Activity) context, new ShareContent((IShareContent) substance));
            // Only topic-takepart items get the extra report entry, appended to the panel's
            // existing menus.
            if (this.substance.getTargetType() == CommentTargetType.TOPIC_TAKEPART) {
                final SharePanel sharePanel = shareDialog.getSharePanel();
                final List<MenuSheetObject> objects = sharePanel.getMenus();
                objects.add(new MenuSheetObject("举报", R.mipmap.menu_report, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                        // Reporting needs a signed-in user; otherwise the login screen opens and
                        // the tap ends there, with the share dialog already dismissed.
                        if (!AppContext.getInstance().isLogged()) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }
                        if (reportSheet == null) {
                            reportSheet = new ActionSheet<String>(context, new ActionSheet.OnInitializeItemViewListener<String>() {
                                @Override
                                public boolean onInitialize(final ActionSheet parentView, TextView itemView, final String item, int postion) {
                                    itemView.setText(item);
                                    itemView.setTextColor(ContextCompat.getColor(context, R.color.stub_text_dark));
                                    itemView.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (informService == null) {
                                                // Whatever the outcome, the render callback toasts
                                                // the result's message and returns false.
                                                informService = new UserTopicService.Inform(new StubRenderBehavior() {
                                                    @Override
                                                    public boolean renderView(Context context, Result object) {
                                                        ViewUtils.toastMessage(context, object.getMessage());
                                                        return false;
                                                    }
                                                });
                                            }
                                            // Reads the substance field at tap time, not at the
                                            // time the dialog was built.
                                            informService.request(context, substance.getId(), item);
                                            parentView.dismiss();
                                        }
                                    });
                                    return false;
                                }
                            }, "垃圾广告", "恶意攻击", "淫秽色情", "违法有害", "未授权抄袭");

                        }
                        reportSheet.show();
                    }
                }));
                // The extended list is written back so the panel shows the report entry.
                shareDialog.setMenus(objects);
            }
        }
        shareDialog.show();
    }

    /**
     * A null item hides the comment, collect and share buttons and their counts, leaving only back
     * visible. A non-null item refreshes both counts and picks the followed or plain icon from its
     * collected flag.
     */
    public void setSubstance(Substance substance) {
        boolean isNull = substance == null;

        this.substance = substance;
        int visibility = isNull ? View.GONE : View.VISIBLE;
        commentCount.setVisibility(visibility);
        commentButton.setVisibility(visibility);
        followCount.setVisibility(visibility);
        followButton.setVisibility(visibility);
        shareButton.setVisibility(visibility);
        if (!isNull) {
            commentCount.setText(formateNumStr(substance.getCommentNum()));
            followCount.setText(formateNumStr(substance.getCollectNum()));
            followButton.setImageResource(substance.isCollected() ? R.mipmap.content_ctr_followed : R.mipmap.content_ctr_follow);
        }
    }

    public Substance getSubstance() {
        return substance;
    }

    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back finishes the Activity before the item check, so it works with no substance set.
            // When the context is not an Activity, back falls through to the switch, which has no
            // back case, so nothing happens.
            if (v.getId() == R.id.back && context instanceof Activity) {
                ((Activity) context).finish();
                return;
            }
            if (substance == null || substance.getId() == null) return;
            switch (v.getId()) {
                case R.id.comment_button:
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("targetId", substance.getId());
                    intent.putExtra("targetType", substance.getTargetType());
                    context.startActivity(intent);
                    break;
                case R.id.follow_button:
                    // Collecting needs a signed-in user; otherwise the login screen opens instead.
                    if (!AppContext.getInstance().isLogged()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    // Collected items send a cancel request and others a collect request. Because
                    // mCollectHandle flips the flag only on success, the next tap sends the
                    // opposite request.
                    if (substance.isCollected()) {
                        if (cancleCollectContentBehavior == null) {
                            if (substance.getTargetType() == CommentTargetType.ARTICLE) {
                                cancleCollectContentBehavior = new CancelCollectArticlePostBehavior();
                            } else {
                                cancleCollectContentBehavior = new CancelCollectTakeportPostBehavior();
                            }
                        }
                        cancleCollectContentBehavior.request(context, substance.getId(), mCollectHandle);
                    } else {
                        if (collectContentBehavior == null) {
                            if (substance.getTargetType() == CommentTargetType.ARTICLE) {
                                collectContentBehavior = new CollectArticlePostBehavior();
                            } else {
                                collectContentBehavior = new CollectTakeportPostBehavior();
                            }
                        }
                        collectContentBehavior.request(context, substance.getId(), mCollectHandle);
                    }
                    break;
                case R.id.share_button:
                    // ShareDialog needs an Activity, so share does nothing from any other context.
                    if (context instanceof Activity)
                        showShareDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Count display rule: above 999 shows "999+", zero or less shows an empty string, and anything
     * else shows the number. Examples: 1000 gives "999+", 0 gives "", and 42 gives "42".
     */
    private String formateNumStr(int num) {
        return num > 999 ? "999+" : (num <= 0 ? "" : String.valueOf(num));
    }

    /**
     * Dismisses any open dialog or sheet, recycles the collect and cancel request objects, and
     * drops the references held here, context included.
     */
    @Override
    public void recycle() {
        this.back = null;
        this.commentButton = null;
        this.commentCount = null;
        this.followCount = null;
        this.followButton = null;
        this.shareButton = null;
        this.substance = null;
        if (this.shareDialog != null) {
            this.shareDialog.dismiss();
            this.shareDialog = null;
        }
        if (this.reportSheet != null) {
            this.reportSheet.dismiss();
            this.reportSheet = null;
        }
        if (collectContentBehavior != null) {
            collectContentBehavior.recycle();
            collectContentBehavior = null;
        }
        if (cancleCollectContentBehavior != null) {
            cancleCollectContentBehavior.recycle();
            cancleCollectContentBehavior = null;
        }
        mCollectHandle = null;
        this.context = null;
    }
}
