/*
 * Pager adapter that shows one drawee view per data item, optionally zoomable, and caches every
 * view it builds by position. instantiateItem takes the cached view or creates one, rebinds its
 * click listener and content through the subclass's updateView, and adds it to the container.
 * destroyItem only detaches the view, so returning to a page reuses the same view. setItems swaps
 * the list and notifies the pager.
 */
package com.zenderex.carbarn.prolate.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.prolate.view.ZoomableDraweeView;

import java.util.ArrayList;
import java.util.List;

public abstract class ImagePagerAdapter <T> extends PagerAdapter {
    protected Context context;
    private OnItemClickListner onItemClickListner;
    private boolean zoomable;

    protected List<T> datas;
    private SparseArray<SimpleDraweeView> mViews;

    public ImagePagerAdapter(Context context) {
        this(context, false);
    }

    public ImagePagerAdapter(Context context, boolean zoomable) {
        this.context = context;
        this.datas = new ArrayList<>();
        mViews = new SparseArray<>();
        this.zoomable = zoomable;
    }

    public ImagePagerAdapter(Context context, List<T> datas) {
        this(context, datas, false);
    }

    public ImagePagerAdapter(Context context, List<T> datas, boolean zoomable) {
        this.context = context;
        this.datas = datas;
        this.zoomable = zoomable;
        // The SparseArray's initial capacity follows the list size, and it still grows if more
        // positions appear.
        mViews = new SparseArray<>(datas.size());
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView view = mViews.get(position);

        // Each position gets its own view on first use; zoomable chooses between
        // ZoomableDraweeView and a plain SimpleDraweeView.
        if (view == null){
            if (zoomable){
                view = new ZoomableDraweeView(context);
            }else {
                view = new SimpleDraweeView(context);
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            mViews.put(position, view);
        }

        int itposition = position;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClick(v, itposition);
                }
            }
        });

        // updateView runs on every instantiation, so a cached view is refreshed with the current
        // item at its position.
        updateView(view, datas.get(position), position);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mViews after removal, ready for the next instantiateItem at the same
        // position.
        container.removeView(mViews.get(position));
    }

    /**
     * 更新item显示
     *
     * @param imageView
     * @param data
     * @param position
     */
    public abstract void updateView(SimpleDraweeView imageView, T data, int position);

    public void setItems(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0; the view cache is left as it
        // is.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        public void onItemClick(View view, int position);
    }
}
