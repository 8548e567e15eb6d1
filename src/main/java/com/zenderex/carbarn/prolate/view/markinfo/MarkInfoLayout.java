/*
 * Shows a cover image that fills this layout and lays tappable text labels over it, each placed at
 * a fraction of the image's width and height. A Fresco drawee is added as the first child at
 * construction. One initial overload waits for the final image: it resizes this layout to the
 * layout width and the height that keeps the image's ratio, then adds the marks. The other
 * overload takes the size from the caller and adds the marks at once. The initialed flag stops
 * marks being added twice from the load callback and gates addMark(Mark); marksVisible sets the
 * visibility of new labels, and showMarks or hideMarks apply it to existing ones.
 */
package com.zenderex.carbarn.prolate.view.markinfo;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.enums.MarkGravity;
import com.zenderex.carbarn.bean.obj.Mark;

import java.util.Collection;

public class MarkInfoLayout extends RelativeLayout {

    /**
     * Kept so createMark can build each MarkView with the same context the layout was made with.
     */
    private Context context;
    private SimpleDraweeView draweeView;

    /**
     * Becomes true once marks have been placed; it blocks a second placement from the load
     * callback and enables addMark(Mark).
     */
    private boolean initialed;

    /**
     * Starts true in initial(Context); read when each label is created and when showMarks or
     * hideMarks run.
     */
    private boolean marksVisible;

    public MarkInfoLayout(Context context) {
        this(context, null);
    }

    public MarkInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarkInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MarkInfoLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initial(context);
    }

    /**
     * Shared by the constructors and run after super, so the drawee becomes the first child.
     * FIT_XY stretches both the placeholder and the loaded image to fill the whole layout.
     */
    private void initial(Context context) {
        initialed = false;
        marksVisible = true;
        this.context = context;

        //创建底图
        draweeView = new SimpleDraweeView(this.context);
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        hierarchy.setPlaceholderImage(R.mipmap.default_cover, ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        draweeView.setLayoutParams(params);
        this.addView(draweeView);
    }

    /**
     * Marks are placed only in onFinalImageSet, once the real pixel size of the image is known. If
     * the layout is not measured yet (width 0) when the image arrives, or marks were already
     * placed, nothing is added.
     */
    public void initial(String url, Collection<Mark> marks) {
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }

                // Example: a layout width of 1080 and a 720x480 image give rate 1.5 and newHeight
                // 720, so the layout becomes 1080x720 and the marks are placed in that box.
                if (getWidth() > 0 && !initialed) {
                    int layoutWidth = getWidth();
                    // Double.valueOf forces floating division; with two ints, 1080 / 720 would
                    // truncate to 1.
                    double rate = layoutWidth / Double.valueOf(imageInfo.getWidth());
                    int newHeight = (int) (imageInfo.getHeight() * rate);
                    addMarks(marks, layoutWidth, newHeight);
                    initialed = true;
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

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(url)
                .build();
        draweeView.setController(controller);
    }

    /**
     * Resizes this layout to the scaled image first, so the MATCH_PARENT drawee and the mark
     * coordinates share one box. A null marks collection only resizes.
     */
    private void addMarks(Collection<Mark> marks, int newWidth, int newHeight) {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(newWidth, newHeight);
        } else {
            layoutParams.width = newWidth;
            layoutParams.height = newHeight;
        }
        this.setLayoutParams(layoutParams);

        if (marks != null) {
            for (Mark vo : marks) {
                addMark(vo, newWidth, newHeight);
            }
        }
    }

    /**
     * Mark positions use the caller's width and height, and this layout is not resized. initialed
     * is set only when marks is non-null, so with null marks addMark(Mark) stays disabled.
     */
    public void initial(String url, Collection<Mark> marks, int width, int height) {
        draweeView.setImageURI(url);

        if (marks != null) {
            for (Mark mark : marks) {
                addMark(mark, width, height);
            }
            initialed = true;
        }
    }

    /**
     * Ignored until marks have been placed once; after that the current size is used as the
     * coordinate box.
     */
    public void addMark(Mark mark) {
        if (initialed) {
            addMark(mark, getWidth(), getHeight());
        }
    }

    public void addMark(Mark mark, int width, int height) {
        View markView = createMark(mark, width, height);
        this.addView(markView);
    }

    /**
     * Turns the mark's relative position into pixels and stores the result as margins, which
     * onLayout reads. Example: relativelyX 0.75 with width 1000 gives x 750.
     */
    private View createMark(final Mark mark, int width, int height) {
        int x = (int) (mark.relativelyX * width);
        int y = (int) (mark.relativelyY * height);

        int rightMargin = 0;
        // ADAPTIVE is resolved here and written back into the Mark. Past the midpoint the label
        // points right, otherwise left: with width 1000, x 750 becomes RIGHT and x 500 becomes
        // LEFT.
        if (MarkGravity.ADAPTIVE == mark.getMarkGravity()) {
            boolean onRightHalf = x > (width / 2);
            mark.setMarkGravity(onRightHalf ? MarkGravity.RIGHT : MarkGravity.LEFT);
        }
        MarkView markView = new MarkView(context, mark.getMarkGravity());
        markView.setText(mark.getDescription());
        // A right-pointing label must end at the anchor, so its left edge moves back by the text
        // box width. Example: x 750 and a 200px box give x 550. If the box is wider than x, say
        // 900, the label is pinned at x 0 and rightMargin 250 makes onLayout end it at 750.
        if (MarkGravity.RIGHT == mark.getMarkGravity()) {
            TextView textView = markView.getText();
            int textWidth = Math.round(textView.getPaint().measureText(textView.getText().toString()));
            int txtBoxWidth = textWidth + textView.getPaddingLeft() + textView.getPaddingRight();
            if (txtBoxWidth > x) {
                rightMargin = width - x;
                x = 0;
            } else {
                x = x - txtBoxWidth;
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin stays 0, so onLayout uses the label's measured height.
        params.setMargins(x + markView.getCorrectionX(), y + markView.getCorrectionY(), rightMargin, 0);
        markView.setLayoutParams(params);
        // onLayout checks this Mark tag to lift the label above its anchor.
        markView.setTag(mark);

        // The listener receives both the tapped view and its Mark.
        if (mark.getOnClickListener() != null) {
            markView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mark.getOnClickListener().onClick(v, mark);
                }
            });
        }

        markView.setVisibility(marksVisible ? VISIBLE : INVISIBLE);
        return markView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            int left = 0;
            int top = 0;
            int right = child.getMeasuredWidth();
            int bottom = child.getMeasuredHeight();
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
                left = margin.leftMargin;
                top = margin.topMargin;

                //无右边距时，使用视图自身宽度，否则使用父VIEW宽度
                right = margin.rightMargin == 0 ? right + left : getWidth() - margin.rightMargin;

                //无底边距时，使用视图自身高度，否则使用父VIEW高度
                bottom = margin.bottomMargin == 0 ? bottom + top : getHeight() - margin.bottomMargin;

                // Mark labels move up by their own height, so their bottom edge sits at the anchor
                // y plus the correction.
                if (child.getTag() != null && child.getTag() instanceof Mark) {
                    int childHeight = child.getMeasuredHeight();
                    top = top - childHeight;
                    bottom = bottom - childHeight;
                }
            }
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * Only affects labels created later; existing labels keep their visibility until showMarks or
     * hideMarks runs.
     */
    public void setMarksVisible(boolean visable) {
        this.marksVisible = visable;
    }

    public boolean getMarksVisible() {
        return this.marksVisible;
    }

    public void showMarks() {
        marksVisible = true;
        changeMarksVisible();
    }

    public void hideMarks() {
        marksVisible = false;
        changeMarksVisible();
    }

    /**
     * Only MarkView children change, never the drawee. INVISIBLE still lays the labels out,
     * because onLayout skips only GONE.
     */
    private void changeMarksVisible() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null) continue;

            if (child instanceof MarkView) {
                child.setVisibility(marksVisible ? VISIBLE : INVISIBLE);
            }
        }
    }
}
