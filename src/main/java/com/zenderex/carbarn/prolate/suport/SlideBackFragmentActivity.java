/*
 * Adds a SwipeBackController as a touch event controller once content is first set, through any
 * setContentView overload. It also feeds every touch event to that controller before normal
 * dispatch. The controller exists only between the first setContentView and onDestroy, so events
 * outside that window are not passed to it.
 */
package com.zenderex.carbarn.prolate.suport;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralletor.frame.support.controller.SwipeBackController;

public class SlideBackFragmentActivity extends StubFragmentActivity {
    private SwipeBackController swipeBackController;
    
    protected void initSwipBackController() {
        if(swipeBackController == null) {
            swipeBackController = new SwipeBackController(this);
            addTouchEventController(swipeBackController);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initSwipBackController();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initSwipBackController();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initSwipBackController();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(swipeBackController != null) {
            // The controller sees the event before the activity's normal dispatch, whatever that
            // dispatch returns.
            swipeBackController.processEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        swipeBackController = null;
        super.onDestroy();
    }
}
