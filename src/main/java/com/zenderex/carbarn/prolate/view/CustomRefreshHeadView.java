/*
 * Pull-to-refresh header for a SwipeToLoadLayout with two frame animations. While the pull is
 * shorter than a 70dp threshold, it shows a single still frame of the push animation chosen by
 * pull distance. Beyond that threshold, and on release or refresh, it plays the run animation.
 * onComplete stops the run animation.
 */
package com.zenderex.carbarn.prolate.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;

public class CustomRefreshHeadView extends RelativeLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private AnimationDrawable animationRun;
    private AnimationDrawable animationPush;
    private ImageView animationView;
    private int height;
    public CustomRefreshHeadView(Context context) {
        this(context, null);
    }

    public CustomRefreshHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.default_list_refresh_header, this, true);

        animationView = (ImageView) findViewById(R.id.animation_view);
        
        // From API 21 the drawables are loaded through Context.getDrawable; older versions use
        // Resources.getDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animationRun = (AnimationDrawable) context.getDrawable(R.drawable.animation_run);
            animationPush = (AnimationDrawable) context.getDrawable(R.drawable.animation_push);
        } else {
            animationRun = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_run);
            animationPush = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_push);
        }
        animationView.setImageDrawable(animationRun);
        // Pull threshold in pixels: 70dp converted for the screen density.
        height = ViewUtils.dip2px(context, 70.0F);
    }

    @Override
    public void onRefresh() {
        if(false == animationRun.isRunning()) {
            animationRun.start();
        }
    }

    @Override
    public void onPrepare() {

    }


    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Both animations are stopped on every move, so the shown image follows the finger and not
        // a running animation.
        if(animationRun.isRunning()) {
            animationRun.stop();
        }
        if(animationPush.isRunning()) {
            animationPush.stop();
        }
        
        if(y < height) {
            // show the push frame matching the pull distance
            int max = animationPush.getNumberOfFrames();
            // Example: with 10 frames and a height of 210px, y=105 gives scale 0.5 and frame 5.
            // y=200 gives 9.52, which rounds to 10 and is clamped to the last index, 9.
            float scale = (float) y / height;
            int number = Math.round(max * scale);
            if (number >= max) {
                number = max - 1;
            }
            animationView.setImageDrawable(animationPush.getFrame(number));
        } else {
            // At or past the threshold, the view switches back to the run animation and starts it
            // once.
            animationView.setImageDrawable(animationRun);
            if(false == animationRun.isRunning()) {
                animationRun.start();
            }
        }
    }

    @Override
    public void onRelease() {
        if(false == animationRun.isRunning()) {
            animationRun.start();
        }
    }

    @Override
    public void onComplete() {
        if(animationRun.isRunning()) {
            animationRun.stop();
        }
    }

    @Override
    public void onReset() {

    }
}
