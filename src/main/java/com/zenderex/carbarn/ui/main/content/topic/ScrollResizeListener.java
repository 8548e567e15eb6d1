package com.zenderex.carbarn.ui.main.content.topic;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Pull-to-zoom for a cover image above a list: while the content is at its top, pulling down
 * reports the stretched size through onResizeZoom; on release, if onDiminishingRelease returns
 * true, the image is animated back to the size it had when the pull began.
 */
public abstract class ScrollResizeListener implements View.OnTouchListener {

    private final SwipeToLoadLayout swipeToLoadLayout;
    private final SimpleDraweeView image;
    private int originalWidth;
    private int originalHeight;
    private float downY = -1;

    public ScrollResizeListener(SwipeToLoadLayout swipeToLoadLayout, SimpleDraweeView image) {
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.image = image;
    }

    public abstract void onResizeZoom(float s, int reWidth, int reHeight);

    public abstract boolean onDiminishingRelease();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    start(event);
                }
                float dy = event.getY() - downY;
                if (dy > 0 && originalHeight > 0 && atTop()) {
                    // Half the finger travel stretches the image, keeping its aspect ratio.
                    float s = (originalHeight + dy / 2) / originalHeight;
                    onResizeZoom(s, (int) (originalWidth * s), (int) (originalHeight * s));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                int height = image.getHeight();
                if (onDiminishingRelease() && height > originalHeight) {
                    ValueAnimator animator = ValueAnimator.ofInt(height, originalHeight);
                    animator.setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int h = (Integer) animation.getAnimatedValue();
                            float s = (float) h / originalHeight;
                            onResizeZoom(s, (int) (originalWidth * s), h);
                        }
                    });
                    animator.start();
                }
                break;
        }
        return false;
    }

    private void start(MotionEvent event) {
        downY = event.getY();
        if (originalHeight == 0) {
            originalWidth = image.getWidth();
            originalHeight = image.getHeight();
        }
    }

    /**
     * The content is at its top when no child of the layout can scroll further up.
     */
    private boolean atTop() {
        for (int i = 0; i < swipeToLoadLayout.getChildCount(); i++) {
            if (swipeToLoadLayout.getChildAt(i).canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }
}
