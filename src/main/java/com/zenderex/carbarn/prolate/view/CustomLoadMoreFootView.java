/*
 * Footer for a SwipeToLoadLayout that inflates its layout and changes its text as the load-more
 * gesture moves. It shows "pull up to load" while the user drags, "loading" once loading starts,
 * and "load complete" when it ends. Prepare, release and reset leave the text as it is.
 */
package com.zenderex.carbarn.prolate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.zenderex.carbarn.R;

public class CustomLoadMoreFootView extends RelativeLayout implements SwipeLoadMoreTrigger, SwipeTrigger {
    private TextView textView;
    private ProgressBar loadingBar;

    public CustomLoadMoreFootView(Context context) {
        this(context, null);
    }

    public CustomLoadMoreFootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLoadMoreFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        LayoutInflater.from(context).inflate(R.layout.default_list_load_more_footer, this, true);
        
        // Views come from the inflated footer layout. The callbacks check textView for null, so a
        // layout without this id leaves the text unchanged.
        textView = (TextView) findViewById(R.id.footer_text_view);
        loadingBar = (ProgressBar) findViewById(R.id.footer_loading_bar);
    }

    @Override
    public void onLoadMore() {
        if(textView != null) {
            textView.setText("正在加载");
        }
    }

    @Override
    public void onPrepare() {

    }


    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if(textView != null) {
            // Set on every move callback, so the text goes back to the drag prompt whenever the
            // footer is pulled again.
            textView.setText("上拉加载");
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        if(textView != null) {
            textView.setText("加载完成");
        }
    }

    @Override
    public void onReset() {

    }
}
