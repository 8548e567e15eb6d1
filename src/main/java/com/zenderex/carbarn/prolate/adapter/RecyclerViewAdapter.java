/*
 * Subclasses supply only the holder, through createViewHolder. The adapter inflates the fixed row
 * layout, has the holder render the item, and sets the click listeners again on every bind.
 * setItems replaces the whole list and refreshes everything. The listeners are read when a click
 * happens, so setting them later still works, but the view ids given to setOnItemViewClickListener
 * take effect only for rows bound after that call.
 */
package com.zenderex.carbarn.prolate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items that all use one row layout. Clicks on a row, and on
 * the child views given to setOnItemViewClickListener, are passed on with the row's item.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder<T>> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnItemViewClickListener<T> {
        void onItemViewClick(View view, T item, int position);
    }

    private final int layoutId;
    /**
     * Never null, because setItems turns null into an empty list. The caller's list is kept
     * itself, not copied, so later changes to it need a notify call.
     */
    private List<T> items = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnItemViewClickListener<T> onItemViewClickListener;
    /**
     * Ids of child views whose clicks go to onItemViewClickListener. The array starts empty, so
     * the bind loop does nothing until ids are given.
     */
    private int[] clickViewIds = new int[0];

    public RecyclerViewAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract RecyclerViewHolder<T> createViewHolder(View view);

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener<T> listener, int... viewIds) {
        this.onItemViewClickListener = listener;
        this.clickViewIds = viewIds;
    }

    @Override
    public RecyclerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout's own LayoutParams are applied.
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder<T> holder, int position) {
        final T item = items.get(position);
        holder.renderView(item, position);
        // The listener is set on every bind because a recycled holder shows a different item; the
        // listener captures the item bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, since the position passed to bind
                // can be stale after inserts or moves. While an update is pending it can be
                // RecyclerView.NO_POSITION (-1).
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
        for (int id : clickViewIds) {
            View child = holder.itemView.findViewById(id);
            // A row layout that lacks one of the ids is skipped instead of failing.
            if (child == null) continue;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) onItemViewClickListener.onItemViewClick(v, item, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
