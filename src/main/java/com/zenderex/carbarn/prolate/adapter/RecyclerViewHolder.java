package com.zenderex.carbarn.prolate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row of a RecyclerViewAdapter; renderView fills the row from its item.
 */
public abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void renderView(T data, int position);
}
