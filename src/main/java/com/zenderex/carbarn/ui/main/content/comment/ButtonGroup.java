/*
 * Provides a popup strip of delete, report and copy actions for a comment, built by inflating a
 * layout into itself. The caller picks which actions appear with show, registers an
 * OnClikcButtonListener and makes the group visible. Each action tap notifies the listener when
 * one is set and then hides the group, and a tap on the group's own background just hides it.
 */
package com.zenderex.carbarn.ui.main.content.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderex.carbarn.R;

import java.util.Arrays;

public class ButtonGroup extends LinearLayout {

    public ButtonGroup(Context context){
        this(context,null);
    }

    public ButtonGroup(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this
     * LinearLayout and the findViewById calls below can resolve them.
     */
    public ButtonGroup(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.button_group_layout, this, true);

        deleteButton = (TextView)findViewById(R.id.delete_button);
        line1 = findViewById(R.id.line1);
        reportButton = (TextView)findViewById(R.id.report_button);
        line2 = findViewById(R.id.line2);
        copyButton = (TextView)findViewById(R.id.copy_button);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClikcButtonListener != null)
                    onClikcButtonListener.onDelete(v);
                setVisibility(GONE);
            }
        });
        reportButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClikcButtonListener != null)
                    onClikcButtonListener.onReport(v);
                setVisibility(GONE);
            }
        });
        copyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClikcButtonListener != null)
                    onClikcButtonListener.onCopy(v);
                setVisibility(GONE);
            }
        });
        // A tap that lands on the group but misses all three buttons closes the popup without
        // notifying the listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    private OnClikcButtonListener onClikcButtonListener;

    public void setOnClikcButtonListener(OnClikcButtonListener onClikcButtonListener) {
        this.onClikcButtonListener = onClikcButtonListener;
    }

    /**
     * Sets all three buttons and both line views to GONE, then reveals only the requested ones. It
     * never makes the group itself visible, so the caller must do that. With an empty argument the
     * loop does nothing and the group hides itself as well.
     */
    public void show(ButtonType... type){
        if(type == null || type.length == 0)
            setVisibility(GONE);

        deleteButton.setVisibility(GONE);
        reportButton.setVisibility(GONE);
        copyButton.setVisibility(GONE);
        line1.setVisibility(GONE);
        line2.setVisibility(GONE);

        for (ButtonType button :
                type) {
            // The line views depend on the whole argument. For (DELETE, COPY), DELETE sees length
            // 2, so line1 shows and line2 stays GONE. For (REPORT, COPY), REPORT finds COPY in the
            // list, so line2 shows and line1 stays GONE.
            switch (button){
                case DELETE:
                    deleteButton.setVisibility(View.VISIBLE);
                    line1.setVisibility(type.length > 1 ? View.VISIBLE:View.GONE);
                    line2.setVisibility(type.length > 2 ? View.VISIBLE:View.GONE);
                    break;
                case REPORT:
                    reportButton.setVisibility(View.VISIBLE);
                    line2.setVisibility(Arrays.asList(type).contains(ButtonType.COPY) ? View.VISIBLE:View.GONE);
                    break;
                case COPY:
                    copyButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
    TextView deleteButton;
    View line1;
    TextView reportButton;
    View line2;
    TextView copyButton;


    public enum ButtonType
    {
        DELETE,
        REPORT,
        COPY
    }

    /**
     * Each callback receives the tapped button view and runs before the group hides itself.
     */
    public interface OnClikcButtonListener{

        void onDelete(View button);

        void onReport(View button);

        void onCopy(View button);
    }
}
