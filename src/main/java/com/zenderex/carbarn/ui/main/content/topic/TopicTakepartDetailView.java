/*
 * A scrollable detail layout for a TopicTakepart: cover image, title, author face and nickname,
 * formatted time, rich-text content and hot comments. init inflates the layout into this view,
 * looks up the children, and builds a StubViewBuilder and a TextPattern builder that render
 * content into contentView. setTopicTakepart fills every part. initImage picks a local file or a
 * remote URL and adjusts the cover's aspect ratio once the image arrives. recycle releases child
 * references and both builders. getContentHeight and getContentWidth report contentLayout's size
 * for IContentDetail.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletor.frame.recyle.Trash;
import com.ralletor.frame.utils.StringUtils;
import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.view.richtext.StubViewBuilder;
import com.zenderex.carbarn.prolate.view.richtext.TextPattern;
import com.zenderex.carbarn.prolate.view.richtext.ViewBuilder;
import com.zenderex.carbarn.ui.main.content.IContentDetail;
import com.zenderex.carbarn.ui.main.content.comment.HotCommentView;

/**
 * 晒车详情
 */

public class TopicTakepartDetailView extends NestedScrollView implements Trash, IContentDetail {

    /**
     * Lower bound for the cover's width-to-height ratio. A 600x1000 image (0.6) is shown at 0.745,
     * which limits how tall the cover grows.
     */
    public static final float MIN_COVER_RATIO = 0.745F;

    /**
     * The container TextPattern renders content views into. recycle empties it and drops it.
     */
    LinearLayout contentView;

    SimpleDraweeView image;

    TextView titleText;

    SimpleDraweeView faceImage;

    TextView nickName;

    TextView time;

    View contentLayout;

    HotCommentView hotCommentView;

    private Context context;

    private ViewBuilder mViewBuilder;

    /**
     * Configured once in init and reused by each text(...).create() call.
     */
    private TextPattern.Builder mTextPattern;

    public TopicTakepartDetailView(Context context) {
        // Every constructor ends in the three-argument one, so init always runs.
        this(context, null);
    }

    public TopicTakepartDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicTakepartDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this NestedScrollView and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.topic_takepart_detail_view, this, true);
        contentView = (LinearLayout) findViewById(R.id.content_view);
        image = (SimpleDraweeView) findViewById(R.id.image);


        titleText = (TextView) findViewById(R.id.title_text);
        faceImage = (SimpleDraweeView) findViewById(R.id.face_image);
        nickName = (TextView) findViewById(R.id.nick_name);
        time = (TextView) findViewById(R.id.time);
        contentLayout = findViewById(R.id.content_layout);
        hotCommentView = (HotCommentView) findViewById(R.id.hot_comment);

        // Both builders target contentView, so rendered content lands inside the scrolling layout.
        mViewBuilder = new StubViewBuilder(context, contentView);
        mTextPattern = TextPattern.newBuilder().viewContainer(contentView).viewBuilder(mViewBuilder);
    }

    public void setTopicTakepart(TopicTakepart topicTakepart) {
        // With no local cover, initImage falls back to the topic's remote cover URL.
        setTopicTakepart(topicTakepart, null);
    }

    public void setTopicTakepart(TopicTakepart topicTakepart, FileImageObject coverPic) {
        // A null topic leaves the current content unchanged.
        if (topicTakepart != null) {


            initImage(topicTakepart, coverPic);

            titleText.setText(topicTakepart.getTpTitle());

            final FuUserVo user = topicTakepart.getFuUserVo();

            if (user != null) {
                // The face image is set only when a URL is present. The nickname is set whenever a
                // user exists.
                if (StringUtils.notEmpty(user.getUserface())) {
                    faceImage.setImageURI(user.getUserface());
                }
                nickName.setText(user.getNickname());
            }
            time.setText(Helper.fromateDate(topicTakepart.getCreateTime()));

            // Content is rendered only when non-empty, through the shared builder into
            // contentView.
            if (StringUtils.notEmpty(topicTakepart.getContent()))
                mTextPattern.text(topicTakepart.getContent()).create();

            // Hot comments are bound from the same TopicTakepart.
            hotCommentView.bindSubstance(topicTakepart);
        }

    }

    private void initImage(TopicTakepart topicTakepart, FileImageObject coverPic) {

        // Only the final image changes layout. The other callbacks just log.
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo != null) {
                    // Width over height. An 800x600 image gives 1.333 and is kept, while 600x1000
                    // gives 0.6 and is raised to MIN_COVER_RATIO.
                    float ratio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                    image.setAspectRatio(ratio < MIN_COVER_RATIO ? MIN_COVER_RATIO : ratio);
                }
            }


            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                FLog.d("%s Intermediate image received", "");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                FLog.e(getClass(), throwable, "Error loading %s", id);
            }
        };
        // Stays null when neither source exists, so the image keeps its current controller.
        DraweeController controller = null;

        // A local file cover takes priority over the topic's remote URL.
        if (coverPic != null) {
            controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(Uri.fromFile(coverPic.getFile())).build();
        } else if (StringUtils.notEmpty(topicTakepart.getCoverPic())) {
            controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(topicTakepart.getCoverPic()).build();
        }
        if (controller != null) {
            image.setController(controller);
        }
    }


    @Override
    public void recycle() {
        if (contentView != null) {
            // Removes the rendered content views before the container reference is released.
            contentView.removeAllViews();
            contentView.destroyDrawingCache();
            contentView = null;
        }
        image = null;

        // The builder is recycled before its reference is dropped.
        if (mViewBuilder != null) {
            mViewBuilder.recycle();
            mViewBuilder = null;
        }

        mViewBuilder = null;

        titleText = null;

        faceImage = null;

        nickName = null;

        time = null;

        if (mTextPattern != null) {
            // The text pattern builder is recycled last and then released.
            mTextPattern.recycle();
            mTextPattern = null;
        }

    }

    @Override
    public int getContentHeight() {
        // Reads contentLayout's measured height, which stays 0 until a measure pass. recycle
        // leaves contentLayout set, so this still answers afterwards.
        return contentLayout.getMeasuredHeight();
    }

    @Override
    public int getContentWidth() {
        // Uses the laid-out width, which is 0 until layout has run.
        return contentLayout.getWidth();
    }
}
