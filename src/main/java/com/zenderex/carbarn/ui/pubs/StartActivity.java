/*
 * Runs a timed splash screen. When AppContext reports it has not started, the three start_page
 * images go into a ViewPager with a page indicator, and the pager slides in after three seconds. A
 * tap on the last page then opens MainActivity and finishes this activity. Otherwise, after three
 * seconds MainActivity is opened, this activity finishes and the image view is hidden. Each timed
 * step is a message posted to timerHander and picked by its what code, and onDestroy drops any
 * pending ones.
 */
package com.zenderex.carbarn.ui.pubs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StatusBarUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.adapter.ImagePagerAdapter;
import com.zenderex.carbarn.prolate.suport.StubActivity;
import com.zenderex.carbarn.prolate.view.CirclePageIndicator;
import com.zenderex.carbarn.ui.main.MainActivity;

import java.util.Arrays;

public class StartActivity extends StubActivity {

    /**
     * Message codes read by timerHander: 1 reveals the pager, 2 leaves for MainActivity and 3
     * hides the image view.
     */
    private final static int SHOW_VIEW_PAGER = 1;
    private final static int FINISH_VIEW = 2;
    private final static int FINISH_VIEW_ANIMATION = 3;

    @BindView(R.id.image_view)
    View imageView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator_view)
    CirclePageIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_activity);
        ButterKnife.bind(this);
        StatusBarUtil.setPermeateStyle(this);
        if (!AppContext.getInstance().isStarted()) {
            Integer[] images = new Integer[]{R.mipmap.start_page_1, R.mipmap.start_page_2, R.mipmap.start_page_3};
            ImagePagerAdapter<Integer> adapter = new ImagePagerAdapter<Integer>(this) {
                @Override
                public void updateView(SimpleDraweeView view, Integer item, final int position) {
                    GenericDraweeHierarchy hierarchy = view.getHierarchy();
                    hierarchy.setPlaceholderImage(item, ScalingUtils.ScaleType.CENTER_CROP);
                    // Only the last page gets a click listener. With three images that is position
                    // 2, so taps on pages 0 and 1 do nothing.
                    if (position == images.length - 1) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(StartActivity.this, MainActivity.class));
                                finish();
                            }
                        });
                    }
                }
            };
            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);
            adapter.setItems(Arrays.asList(images));

            // The pager and indicator are made visible only when this message is handled, three
            // seconds after creation.
            timerHander.sendEmptyMessageDelayed(SHOW_VIEW_PAGER, 3000);
        } else {
            // Both messages get the same delay, and the first one queued has an earlier or equal
            // due time, so it is handled first: MainActivity starts before the image view is
            // hidden.
            timerHander.sendEmptyMessageDelayed(FINISH_VIEW, 3000);
            timerHander.sendEmptyMessageDelayed(FINISH_VIEW_ANIMATION, 3000);
        }
    }

    Handler timerHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_VIEW_PAGER: {
                    // Y moves from -1.0 to 0.0 of the pager's own height over 500 ms, so the pager
                    // slides down from one full height above into place while X stays put.
                    TranslateAnimation mShowAction = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    mShowAction.setDuration(500);
                    viewPager.startAnimation(mShowAction);
                    viewPager.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.VISIBLE);
                }
                break;
                case FINISH_VIEW: {
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                }
                break;
                case FINISH_VIEW_ANIMATION: {
                    imageView.setVisibility(View.GONE);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // A null token removes every pending message and callback, so no timed step touches views
        // or starts MainActivity after destruction; the fields are cleared only after that.
        timerHander.removeCallbacksAndMessages(null);
        timerHander = null;
        viewPager = null;
        indicator = null;
        super.onDestroy();
    }
}
