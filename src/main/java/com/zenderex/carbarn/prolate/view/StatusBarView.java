package com.zenderex.carbarn.prolate.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralletor.frame.utils.StatusBarUtil;

/**
 * A blank bar that stands in for the system status bar under a see-through status bar. Until
 * init is called it measures as the layout says; after that its height is the given one.
 */
public class StatusBarView extends View {

    private int barHeight = -1;

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the height of the activity's status bar.
     */
    public void init(Activity activity) {
        init(StatusBarUtil.getStatusBarHeight(activity));
    }

    public void init(int height) {
        barHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (barHeight < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), barHeight);
        }
    }
}
