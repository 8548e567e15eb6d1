/*
 * Renders Substance items as search result rows with a cover image, a title and, optionally,
 * collect and hit counts. getChildViewIds fixes the order of the child views, and update reads
 * them back by that index: view(0) is the image, and textView(1..3) are the title, collects and
 * hits.
 */
package com.zenderex.carbarn.ui.main.recommendation.search;

import android.content.Context;
import android.view.View;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Substance;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.ImageUtils;

public class SearchAdapter extends SingleTypeAdapter<Substance> {

    boolean showCount;

    public SearchAdapter(Context context) {
        // Counts are shown unless the caller passes false.
        this(context, true);
    }

    public SearchAdapter(Context context, boolean showCount) {
        super(context, R.layout.search_list_item);
        this.showCount = showCount;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.image,
                R.id.title,
                R.id.collects,
                R.id.hits
        };
    }

    @Override
    protected void update(int position, Substance item) {
        SimpleDraweeView imageView = (SimpleDraweeView) view(0);
        if (StringUtils.notEmpty(item.getCoverPic())) {
            // The cover is requested at 137.3 by 88.7 dp, converted to pixels for the current
            // screen density.
            int w = ViewUtils.dip2px(imageView.getContext(), 137.3f);
            int h = ViewUtils.dip2px(imageView.getContext(), 88.7f);
            ImageUtils.previewImage(imageView, item.getCoverPic(), w, h);
        } else {
            // Resetting the controller keeps a recycled row from showing the previous item's
            // image.
            imageView.setController(null);
        }
        textView(1).setText(item.getTitle());
        if (showCount) {
            textView(2).setText(Helper.formateCount(item.getCollectNum()));
            textView(3).setText(Helper.formateCount(item.getHits()));
        } else {
            // showCount is fixed for each adapter, so rows hidden here never need to be made
            // visible again.
            textView(2).setVisibility(View.GONE);
            textView(3).setVisibility(View.GONE);
        }
    }
}
