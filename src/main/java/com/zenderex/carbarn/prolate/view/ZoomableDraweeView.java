/*
 * Zooms and pans its drawing by holding scale and translation and applying them in onDraw. Touches
 * go first to a ScaleGestureDetector for pinches, and only when no pinch is in progress to a
 * GestureDetector for taps, double taps and drags. zoomTo and the drag handler both clamp the
 * translation so the content always covers the view. The listener hears drags and the end of each
 * zoom.
 */
package com.zenderex.carbarn.prolate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee that zooms with a pinch or a double tap (1x to 3x) and pans while zoomed. While it can
 * still pan sideways it tells an enclosing pager so, and a single tap is a click.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    public interface OnRescaleListener {
        void onScroll(float scale);

        void onScaleEnd(float scale);
    }

    /**
     * Bounds for zoomTo: scale stays between 1 and 3.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private float scale = 1f;
    private float transX, transY;
    private OnRescaleListener onRescaleListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomableDraweeView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (onRescaleListener != null) onRescaleListener.onScaleEnd(scale);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report taps and scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles the zoom: when zoomed in it returns to 1x, otherwise it
                // zooms to 2x around the tap.
                zoomTo(scale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                if (onRescaleListener != null) onRescaleListener.onScaleEnd(scale);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Unzoomed, the drag is not taken, since there is nothing to pan.
                if (scale <= 1f) return false;
                // The distances run from the previous point to the new one, so subtracting them
                // moves the content with the finger.
                transX -= dx;
                transY -= dy;
                clampTranslation();
                invalidate();
                if (onRescaleListener != null) onRescaleListener.onScroll(scale);
                return true;
            }
        });
    }

    public void setOnRescaleListener(OnRescaleListener onRescaleListener) {
        this.onRescaleListener = onRescaleListener;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        // keeps the content point under the focus where it is
        transX = focusX - (focusX - transX) * newScale / scale;
        transY = focusY - (focusY - transY) * newScale / scale;
        scale = newScale;
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        // transX stays between width*(1-scale) and 0; for example, width 500 at 2x allows -500 to
        // 0, so no edge is uncovered.
        transX = Math.min(0f, Math.max(getWidth() * (1f - scale), transX));
        transY = Math.min(0f, Math.max(getHeight() * (1f - scale), transY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a second finger down, the parent is asked not to intercept so a pager does not turn
        // the page during a pinch.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the gesture detector is skipped, so a pinch does not also
        // pan.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (scale <= 1f) return false;
        // A pager asks before paging; this answers true while an edge is still off screen in that
        // direction, so the image pans before the page turns.
        return direction < 0 ? transX < 0f : transX > getWidth() * (1f - scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Translating before scaling draws content point p at trans + p*scale, which is the
        // mapping zoomTo and clampTranslation assume.
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
