/*
 * Describes a marker placed at coordinates relative to a view, with an optional description, a
 * gravity, a click listener and an arbitrary data payload. Every constructor chains to the
 * four-argument one, which replaces a null gravity with MarkGravity.ADAPTIVE; setMarkGravity
 * applies no such default. Because Mark is Serializable, serializing it throws
 * NotSerializableException unless the listener and data objects are serializable as well.
 */
package com.zenderex.carbarn.bean.obj;

import android.view.View;

import com.zenderex.carbarn.bean.enums.MarkGravity;

import java.io.Serializable;

public class Mark implements Serializable{

    /**
     * Omitting the gravity gives ADAPTIVE and a null description.
     */
    public Mark(double relativelyX, double relativelyY){
        this(relativelyX, relativelyY, MarkGravity.ADAPTIVE);
    }
    public Mark(double relativelyX, double relativelyY, String description){
        this(relativelyX, relativelyY, description, MarkGravity.ADAPTIVE);
    }
    public Mark(double relativelyX, double relativelyY, MarkGravity markGravity){
        // Passes a null description explicitly to the full constructor.
        this(relativelyX, relativelyY, null, markGravity);
    }
    public Mark(double relativelyX, double relativelyY, String description, MarkGravity markGravity){
        this.relativelyX = relativelyX;
        this.relativelyY = relativelyY;
        this.markGravity = markGravity == null?MarkGravity.ADAPTIVE:markGravity;
        this.description = description;
    }
    private MarkGravity markGravity;

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private OnClickListener onClickListener;

    public double relativelyX;

    public double relativelyY;

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MarkGravity getMarkGravity() {
        return markGravity;
    }

    public void setMarkGravity(MarkGravity markGravity) {
        this.markGravity = markGravity;
    }

    /**
     * Holds an arbitrary value for callers, which Mark itself never reads.
     */
    private Object data;
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Gets both the clicked view and the mark, so one listener can serve many marks.
     */
    public interface OnClickListener {
        void onClick(View view, Mark mark);
    }

}
