/*
 * Adds an optional selection checkbox to the rows drawn by VehicleNewAdapter. showSelector sets a
 * flag and redraws every row. update runs after the parent binds a row and, depending on the flag,
 * inserts a CheckBox at index 0 of the row and widens the row by 36 dp once it is laid out, or
 * removes the checkbox and narrows the row by the same amount. Each row view keeps its checkbox in
 * the tag_swap_checkbox tag, so a recycled row reuses its checkbox. The checkbox shows
 * item.isSelected, and clicks write back through item.setSelected.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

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
import com.zenderex.carbarn.bean.VehicleNewVo;

public class VehicleNewEditorAdapter extends VehicleNewAdapter {

    private Context context;
    /**
     * False by default, so rows show no checkbox until showSelector(true).
     */
    private boolean showSelector;

    public VehicleNewEditorAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void update(int position, View convertView, final VehicleNewVo item) {
        super.update(position, convertView, item);
        // Only a ViewGroup row can hold the checkbox; other row views are left as the parent bound
        // them.
        if (convertView instanceof ViewGroup) {
            final CheckBox checkBox;
            final ViewGroup viewGroup = (ViewGroup) convertView;
            if (showSelector) {
                // The checkbox is cached on the row view, so at most one is ever created per row
                // view.
                Object cbTag = convertView.getTag(R.id.tag_swap_checkbox);
                if (cbTag == null) {
                    checkBox = new CheckBox(context);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    checkBox.setGravity(Gravity.CENTER);
                    // A transparent button hides the platform box, and the left compound drawable
                    // shows the round selector instead.
                    checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_round_checkbox_selector, 0, 0, 0);
                    checkBox.setPadding(ViewUtils.dip2px(context, 5), 0, ViewUtils.dip2px(context, 16), 0);
                    checkBox.setLayoutParams(lp);
                    convertView.setTag(R.id.tag_swap_checkbox, checkBox);
                } else {
                    checkBox = (CheckBox) cbTag;
                }
                // Set on every bind, so a reused checkbox marks the item its row shows now.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setSelected(checkBox.isChecked());
                    }
                });
                // A checkbox with no parent is not in the row yet; this check keeps a reused row
                // from getting a second copy, and the row is widened only when the checkbox is
                // actually added.
                if (checkBox.getParent() == null) {
                    viewGroup.addView(checkBox, 0);
                    final ViewTreeObserver vto = viewGroup.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removes itself on the first layout pass so the row is widened once.
                            // From the version check on it uses removeOnGlobalLayoutListener, and
                            // below it the older removeGlobalOnLayoutListener name.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
                                viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            else
                                viewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // widen the row to make room for the added checkbox
                            viewGroup.getLayoutParams().height = viewGroup.getHeight();
                            // Example: if dip2px turns 36 dp into 72 px, a 300 px row becomes 372
                            // px, and the height is pinned to its current value.
                            viewGroup.getLayoutParams().width = viewGroup.getWidth() + ViewUtils.dip2px(context, 36);
                            viewGroup.setLayoutParams(viewGroup.getLayoutParams());
                        }
                    });
                }
            } else {
                // The checkbox is removed only if it is attached, and the row shrinks by the same
                // 36 dp, which undoes the earlier widening.
                checkBox = (CheckBox) convertView.getTag(R.id.tag_swap_checkbox);
                if (checkBox != null && checkBox.getParent() != null) {
                    viewGroup.removeView(checkBox);
                    viewGroup.getLayoutParams().height = viewGroup.getHeight();
                    viewGroup.getLayoutParams().width = viewGroup.getWidth() - ViewUtils.dip2px(context, 36);
                    viewGroup.setLayoutParams(viewGroup.getLayoutParams());
                }
            }
            // The checkbox is null only when the selector is off and this row never had one; a
            // detached checkbox is still synced so it is correct when it is added again.
            if (checkBox != null) {
                checkBox.setChecked(item.isSelected());
            }
        }
    }

    /**
     * notifyDataSetChanged makes every visible row run update again, which adds or removes its
     * checkbox.
     */
    public void showSelector(boolean visible) {
        this.showSelector = visible;
        notifyDataSetChanged();
    }
}
