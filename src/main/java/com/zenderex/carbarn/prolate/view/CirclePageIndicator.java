/*
 * Draws page dots for a ViewPager set through setViewPager, which hooks a page listener that
 * redraws on selection and a data observer that re-measures when the adapter's count changes. The
 * size comes from the page count, the radius and the spacing, and onDraw centres the row in the
 * space left inside the padding. Without a pager or adapter, count is 0, which measures only the
 * padding plus one dot height and draws nothing.
 */
package com.zenderex.carbarn.prolate.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the attached ViewPager, with the current page's dot filled.
 * The spacing is the distance between the centres of two dots.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int spacing;
    private ViewPager viewPager;
    /**
     * The adapter that was registered with, kept so it can be unregistered even after the pager's
     * adapter has changed.
     */
    private PagerAdapter observed;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius 3dp and spacing 12dp; at density 2 that is 6px and 24px.
        radius = 3 * density;
        spacing = (int) (12 * density);
    }

    public void setViewPager(ViewPager pager) {
        // Listeners on the previous pager and adapter are removed first so an old pager no longer
        // redraws this view.
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        if (observed != null) observed.unregisterDataSetObserver(dataObserver);
        viewPager = pager;
        // The adapter is read only now, so an adapter set on the pager after this call is not
        // observed, although count() still reads it live.
        observed = pager.getAdapter();
        if (observed != null) observed.registerDataSetObserver(dataObserver);
        pager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        // The width runs from the first centre to the last plus one diameter, with 1px extra for
        // rounding; for example, 4 dots at 24px spacing and 6px radius give 3*24+12+1 = 85px plus
        // padding.
        int width = getPaddingLeft() + getPaddingRight() + (count > 0 ? (count - 1) * spacing + (int) (2 * radius) + 1 : 0);
        int height = getPaddingTop() + getPaddingBottom() + (int) (2 * radius) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        // The modulo keeps the filled dot within range even if the pager's index runs past the
        // count.
        int current = viewPager.getCurrentItem() % count;
        float rowWidth = (count - 1) * spacing;
        // left is the centre of the first dot; for example, width 100, no padding and 4 dots at
        // spacing 24 give rowWidth 72 and left 14.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // The current dot is opaque white and the others are white at half alpha.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(left + i * spacing, cy, radius, paint);
        }
    }
}
