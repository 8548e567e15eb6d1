/*
 * Adds a SwipeBackController as a touch event controller the first time any of the three
 * setContentView overloads is called. The null check means repeated setContentView calls add only
 * one controller, and onDestroy drops the reference.
 */
package com.zenderex.carbarn.prolate.suport;

import android.view.View;
import android.view.ViewGroup;

import com.ralletor.frame.support.controller.SwipeBackController;

public class SlideBackActivity extends StubActivity {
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
    protected void onDestroy() {
        swipeBackController = null;
        super.onDestroy();
    }
}
