/*
 * Extends the used-vehicle list adapter so that rows can show a selection checkbox in edit mode.
 * update lets the parent fill the row first. When showSelector is on, it inserts a checkbox cached
 * in the row's tag at index 0 and widens the row by 36dp after layout. When it is off, it removes
 * that checkbox and narrows the row by the same amount. The checkbox mirrors the item's selected
 * flag, and showSelector switches the mode and redraws every row.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;

import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleUsedVo;

public class VehicleUsedEditorAdapter extends VehicleUsedAdapter {
    private Context context;
    /**
     * Read on every update; change it only through showSelector so that the rows are redrawn.
     */
    private boolean showSelector;

    public VehicleUsedEditorAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void update(int position, View view, final VehicleUsedVo item) {
        super.update(position, view, item);

        // Rows that are not ViewGroups cannot hold the checkbox and only get the parent's update.
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;

            CheckBox checkBox = null;
            if (showSelector) {
                // The checkbox is cached on the row view so that a recycled row reuses it instead
                // of stacking a new one.
                Object tag = view.getTag(R.id.tag_swap_checkbox);
                if (tag == null) {
                    checkBox = new CheckBox(context);
                    // Wrap-content width with match-parent height makes the checkbox fill the row
                    // vertically.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    checkBox.setGravity(Gravity.CENTER);
                    // The transparent button hides the default box, so the left compound drawable
                    // acts as the visible check mark.
                    checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_round_checkbox_selector, 0, 0, 0);
                    // dp values are turned into pixels for the current density: 5dp on the left
                    // and 16dp on the right.
                    checkBox.setPadding(ViewUtils.dip2px(context, 5.0F), 0, ViewUtils.dip2px(context, 16.0F), 0);
                    checkBox.setLayoutParams(params);
                    view.setTag(R.id.tag_swap_checkbox, checkBox);
                } else {
                    checkBox = (CheckBox) tag;
                }
                // Set on every update, so a reused checkbox marks the item its row shows now.
                final CheckBox box = checkBox;
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs after the click has toggled the box, so the item takes the new
                        // checked state.
                        item.setSelected(box.isChecked());
                    }
                });

                // The check on the parent means insertion and widening happen only while the
                // checkbox is detached, so a row that already shows one is not widened again.
                if (checkBox.getParent() == null) {
                    viewGroup.addView(checkBox, 0);
                    // Widen the row by the checkbox width once it has been laid out
                    ViewTreeObserver vto = viewGroup.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // On API levels above JELLY_BEAN the newer method name is used;
                            // otherwise the older name is called. Either way the listener runs
                            // only once.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                                viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                viewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }

                            // The height is pinned to its laid-out value and the width grows by
                            // 36dp. For example, at density 2 a row 300px wide becomes 300 + 72 =
                            // 372px.
                            viewGroup.getLayoutParams().height = viewGroup.getHeight();
                            viewGroup.getLayoutParams().width = viewGroup.getWidth() + ViewUtils.dip2px(context, 36.0F);
                            viewGroup.setLayoutParams(viewGroup.getLayoutParams());
                        }
                    });
                }
            } else {
                checkBox = (CheckBox) view.getTag(R.id.tag_swap_checkbox);

                // The shrink runs only when the checkbox was actually in the row. At density 2 it
                // turns 372px back into 372 - 72 = 300px.
                if (checkBox != null && checkBox.getParent() != null) {
                    viewGroup.removeView(checkBox);
                    viewGroup.getLayoutParams().height = viewGroup.getHeight();
                    viewGroup.getLayoutParams().width = viewGroup.getWidth() - ViewUtils.dip2px(context, 36.0F);
                    viewGroup.setLayoutParams(viewGroup.getLayoutParams());
                }
            }

            // setChecked does not fire the click listener, so syncing from the item here does not
            // write back to it.
            if (checkBox != null) {
                checkBox.setChecked(item.isSelected());
            }
        }
    }

    /**
     * notifyDataSetChanged makes every visible row run update again, adding or removing its
     * checkbox.
     */
    public void showSelector(boolean showSelector) {
        this.showSelector = showSelector;
        notifyDataSetChanged();
    }
}
