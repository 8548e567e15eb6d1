/*
 * Pager adapter for image carousels that can loop without end. It does this by reporting a huge
 * count and folding each pager position back onto the data list. getView reuses a recycled
 * SimpleDraweeView that has a placeholder, attaches a click listener, and hands the real data item
 * and index to the subclass's updateView. setInfiniteLoop switches looping on or off, and setItems
 * replaces the data and recomputes size before notifying the pager.
 */
package com.zenderex.carbarn.prolate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.zenderex.carbarn.R;

import java.util.List;

public abstract class CycleImagePagerAdapter<T> extends RecyclingPagerAdapter {
    private Context context;
    private boolean isInfiniteLoop;
    private int size;
    private List<T> datas;
    private OnItemClickListner onItemClickListner;

    public CycleImagePagerAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
        // size caches the item count for the modulo in getPosition, and setItems keeps it in step
        // with the list.
        this.size = datas.size();
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : datas.size();
    }

    /**
     * get really position
     *
     * @param position
     * @return
     */
    public int getPosition(int position) {
        // Maps a pager position onto the list: with size 3, position 7 gives 7 % 3 = 1, so pages
        // repeat 0, 1, 2, 0, 1, 2.
        return position % size;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so a new drawee is built with its
        // placeholder, and the holder is stored in the tag for later reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = new SimpleDraweeView(context);
            holder.imageView = (SimpleDraweeView) view;
            GenericDraweeHierarchy hierarchy =  holder.imageView.getHierarchy();
            hierarchy.setPlaceholderImage(R.mipmap.default_cover, ScalingUtils.ScaleType.FIT_XY);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        int itposition = position;
        // The listener is replaced on every bind and reports the raw pager position, which in loop
        // mode can be far larger than the list size.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClick(v, itposition);
                }
            }
        });

        updateView(holder.imageView, datas.get(getPosition(position)), getPosition(position));

        return view;
    }

    public void setItems(List<T> items) {
        this.datas = items;
        this.size = items == null ? 0 : items.size();
        notifyDataSetChanged();
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    public CycleImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private static class ViewHolder {
        SimpleDraweeView imageView;
    }

    /**
     * 更新item显示
     *
     * @param imageView
     * @param data
     * @param position
     */
    public abstract void updateView(SimpleDraweeView imageView, T data, int position);

    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    public interface OnItemClickListner {
        public void onItemClick(View view, int position);
    }
}
