/*
 * Shows a list of VehicleFilter entries in a RecyclerView. Each row is inflated from
 * vehicle_level_list_item and shows the entry's image URI and title. replaceAll swaps the whole
 * list and redraws it. Taps go to whichever listener is set when the tap happens. The adapter
 * copies the elements it is given, so later changes to the caller's list do not show.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of filter entries (image and title); a tap hands the entry to the listener.
 */
public class VehicleFilterAdapter extends RecyclerView.Adapter<VehicleFilterAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(View view, VehicleFilter data);
    }

    /**
     * This list belongs to the adapter, and replaceAll is the only method that changes it.
     */
    private final List<VehicleFilter> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list empties the adapter. notifyDataSetChanged rebinds every visible row because no
     * finer change is reported.
     */
    public void replaceAll(List list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_level_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VehicleFilter data = dataList.get(position);
        holder.image.setImageURI(data.getImage());
        holder.title.setText(data.getTitle());
        // Each bind creates a new listener that captures this row's entry, so a recycled holder
        // never reports the entry it showed before. The null check lets a row be tapped before any
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView title;

        ViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.level_image);
            title = (TextView) view.findViewById(R.id.level_text);
        }
    }
}
