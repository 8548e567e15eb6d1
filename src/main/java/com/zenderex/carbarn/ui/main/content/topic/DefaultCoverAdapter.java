/*
 * Lists file-backed cover images in a RecyclerView and reports taps to one optional listener.
 * replaceAll swaps in a whole new list and refreshes every row. Each row is created as a
 * DefaultCoverViewHolder behind the abstract BaseViewHolder, whose setData loads the item's file
 * into a SimpleDraweeView at a fixed square size.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.helper.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 默认封面图adapter
 * @projectName: carbarn
 */

public class DefaultCoverAdapter extends RecyclerView.Adapter<DefaultCoverAdapter.BaseViewHolder> {


    /**
     * The old items are cleared first, so a null or empty list leaves the grid empty. The new
     * items are added to the adapter's own list, so adding to or removing from the caller's list
     * later does not change the grid.
     */
    public void replaceAll(List<FileImageObject> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListenter {
        void onItemClick(View view, int position, Object item);
    }

    private OnItemClickListenter onItemClickListenter;
    private ArrayList<FileImageObject> dataList = new ArrayList<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultCoverViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.default_cover_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setData(dataList.get(position));
        // The position is the one at bind time. The listener is read at click time, so a listener
        // set after binding still receives the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.onItemClick(v, position, dataList.get(position));
                }
            }
        });
    }

    public void setOnItemClickListenter(OnItemClickListenter onItemClickListenter) {
        this.onItemClickListenter = onItemClickListenter;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Implementations get the item at the bound position and must cope with a null item.
         */
        abstract void setData(FileImageObject data);
    }

    private class DefaultCoverViewHolder extends BaseViewHolder {

        SimpleDraweeView cover;

        public DefaultCoverViewHolder(View view) {
            super(view);
            cover = (SimpleDraweeView) view.findViewById(R.id.cover);
        }

        @Override
        void setData(FileImageObject data) {
            if (data != null) {
                // Width and height are both 200 dp converted to pixels, so every cover is
                // requested as a square. A null item loads nothing into the view.
                int size = ViewUtils.dip2px(cover.getContext(), 200);
                ImageUtils.adaptiveImage(cover, Uri.fromFile(data.getFile()), size, size);
            }
        }
    }
}
