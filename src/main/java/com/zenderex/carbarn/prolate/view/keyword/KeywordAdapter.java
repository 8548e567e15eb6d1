/*
 * Turns a list of ButtonSet descriptions into keypad cells for a RecyclerView. Every position is
 * inflated from the same number_keyword_button layout. Binding copies one ButtonSet's text,
 * background, compound drawables, center image and click listener onto that cell's views. The
 * caller supplies the list, and a ButtonSet's index in it is its position in the grid.
 */
package com.zenderex.carbarn.prolate.view.keyword;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.zenderex.carbarn.R;

import java.util.ArrayList;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.BaseViewHolder> {

    private ArrayList<ButtonSet> buttonSets;

    public KeywordAdapter(ArrayList<ButtonSet> buttonSets) {
        // A null list becomes an empty one, so getItemCount and binding never see null here.
        this.buttonSets = buttonSets == null ? new ArrayList<ButtonSet>() : buttonSets;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so viewType is ignored and every cell gets a
        // NumberKeywordViewHolder.
        return new NumberKeywordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.number_keyword_button, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(buttonSets.get(position));
    }

    @Override
    public int getItemCount() {
        return buttonSets != null ? buttonSets.size() : 0;
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {


        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called on each bind, so one holder may receive different ButtonSets as cells are
         * recycled.
         */
        abstract void setData(ButtonSet data);
    }

    private class NumberKeywordViewHolder extends BaseViewHolder {

        Button button;
        ImageView centerImage;

        public NumberKeywordViewHolder(View itemView) {
            super(itemView);

            button = itemView.findViewById(R.id.button);
            centerImage = itemView.findViewById(R.id.center_image);
        }

        @Override
        void setData(ButtonSet data) {
            // A null entry changes nothing, so the recycled cell keeps whatever it was last bound
            // to.
            if (null != data) {
                button.setOnClickListener(data.onClickListener);
                button.setText(data.text);
                button.setBackgroundResource(data.background);
                button.setPadding(0, 0, 0, 0);
                // Drawable ids left at the default 0 put no drawable on that side of the button.
                button.setCompoundDrawablesWithIntrinsicBounds(
                        data.drableStart,
                        data.drableTop,
                        data.drableEnd,
                        data.drableBottom);
                button.setCompoundDrawablePadding(0);
                centerImage.setImageResource(data.drableCenter);
                // The image gets the same listener as the button, so a tap on the centered icon
                // acts like a tap on the button.
                centerImage.setOnClickListener(data.onClickListener);
            }
        }
    }

    public static class ButtonSet {

        public String text;
        public int background = 0;
        public int drableStart = 0;
        public int drableTop = 0;
        public int drableEnd = 0;
        public int drableBottom = 0;
        public int drableCenter = 0;
        public View.OnClickListener onClickListener;
    }

    public interface OnItemClickListenter {
        public void onItemClick(View view, int position, Object data);
    }
}
