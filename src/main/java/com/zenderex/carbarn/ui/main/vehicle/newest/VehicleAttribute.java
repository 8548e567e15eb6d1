/*
 * Custom LinearLayout that renders one attribute category. It inflates a layout holding a title
 * and a row container, and build sets the title to the category name and adds one two-column row
 * per attribute. Each row has a gray name cell on the left and a value cell on the right with
 * equal weight. READ_VALUE attributes show their text, while the STANDARD, OPTIONAL and NONE types
 * each show their own icon.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleNewAttribute;
import com.zenderex.carbarn.bean.VehicleNewAttributeBo;
import com.zenderex.carbarn.bean.enums.VehicleAttrType;

import java.util.List;

public class VehicleAttribute extends LinearLayout {

    TextView       typeText;
    LinearLayout   rootView;
    Context        mContext;

    public VehicleAttribute(Context context) {
        this(context, null);
    }

    public VehicleAttribute(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Passing true as attachToRoot makes the inflated layout a child of this view, so the
        // findViewById calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.vehicle_more_config_item_new, this, true);
        this.typeText = (TextView) this.findViewById(R.id.type_text);
        this.rootView=(LinearLayout) this.findViewById(R.id.root_view);
    }

    public void build(VehicleNewAttributeBo item) {
        // A null item or a null attrs list leaves only the inflated layout with no rows added.
        if (item != null) {
            this.typeText.setText(item.getAttrCateName());
            List<VehicleNewAttribute> attrs = item.getAttrs();
            if (attrs != null) {
                for (VehicleNewAttribute attr : attrs) {
                    rootView.addView(createRows(attr));
                }
            }
        }
    }


    private LinearLayout createRows(VehicleNewAttribute attr) {
        TextView   leftView = new TextView(mContext);
        // Width 0 with weight 1 on both cells splits the row width evenly between name and value.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        leftView.setLayoutParams(layoutParams);
        leftView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        // Left padding only, converted from 9dp to pixels for the screen density.
        leftView.setPadding(ViewUtils.dip2px(mContext, 9f), 0, 0, 0);
        leftView.setTextColor(ContextCompat.getColor(mContext, R.color.default_gray));
        leftView.setTextSize(13f);
        leftView.setEllipsize(TextUtils.TruncateAt.END);
        // One line with end ellipsizing cuts long names off with an ellipsis.
        leftView.setLines(1);
        leftView.setText(attr.getAttrName());



        TextView rightView = new TextView(mContext);
        LayoutParams rightParams   = new LayoutParams(0, LayoutParams.MATCH_PARENT,1.0f);
        rightView.setLayoutParams(rightParams);
        rightView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setTextColor(ContextCompat.getColor(mContext, R.color.default_dark));
        rightView.setTextSize(13f);
        // Every type other than READ_VALUE is shown as an icon. resId stays 0 for a type the
        // switch does not handle, and setCompoundDrawablesWithIntrinsicBounds treats 0 as no
        // drawable.
        if (attr.getAttrType() != VehicleAttrType.READ_VALUE) {
            rightView.setCompoundDrawablePadding(ViewUtils.dip2px(mContext, 5f));
            int resId = 0;
            switch (attr.getAttrType()) {
                case STANDARD:
                    resId = R.mipmap.vehicle_more_config_b;
                    break;
                case OPTIONAL:
                    resId = R.mipmap.vehicle_more_config_x;
                    break;
                case NONE:
                    resId = R.mipmap.vehicle_more_config_w;
                    break;
            }
            rightView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            // The text is cleared so the icon alone represents the value.
            rightView.setText("");
        } else {
            rightView.setEllipsize(TextUtils.TruncateAt.END);
            rightView.setText(attr.getAttrValue());
            rightView.setLines(1);
        }

        LinearLayout linearLayout = createLayout();
        linearLayout.addView(leftView);
        linearLayout.addView(rightView);
        return linearLayout;
    }

    private LinearLayout  createLayout(){
        LinearLayout linearLayout = new LinearLayout(mContext);
        // Row height is fixed at 40dp. The 0.5dp top padding leaves a thin gap above the white
        // cells, where whatever lies behind the row shows through as a separator.
        LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT,ViewUtils.dip2px(mContext,40f));
        linearLayout.setLayoutParams(linearParams);
        linearLayout.setPadding(0,ViewUtils.dip2px(mContext,0.5f),0,0);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }
}
