/*
 * Inflates a left- or right-pointing label layout into itself and exposes its text view and the
 * pixel offsets that MarkInfoLayout adds to the label's margins.
 */
package com.zenderex.carbarn.prolate.view.markinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.enums.MarkGravity;

public class MarkView extends RelativeLayout {

    TextView mTextView;
    private int correctionX;
    private int correctionY;

    public MarkView(Context context, MarkGravity gravity) {
        super(context,null);
        // Any gravity other than LEFT, null included, uses the right-pointing layout.
        boolean isLeft = gravity!=null && gravity == MarkGravity.LEFT;
        int resId = isLeft ? R.layout.mark_left_view : R.layout.mark_right_view;
        LayoutInflater.from(context).inflate(resId, this, true);
        mTextView = findViewById(R.id.text);

        int offset = ViewUtils.dip2px(context, 5);
        // The offset is 5dp. Left labels shift left by it, right labels shift right, and both
        // shift down.
        this.correctionX = (isLeft ? -1 : 1) * offset;
        this.correctionY = offset;
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public TextView getText() {
        return this.mTextView;
    }

    public int getCorrectionX() {
        return correctionX;
    }

    public int getCorrectionY() {
        return correctionY;
    }

}
