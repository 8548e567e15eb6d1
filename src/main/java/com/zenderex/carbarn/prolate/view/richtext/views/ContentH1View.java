/*
 * Inflates a layout into a RelativeLayout and shows heading text in bold. The shorter constructors
 * chain to the three-argument one, which inflates the layout and looks up its text view; setText
 * then wraps the string in a bold span before handing it to that view.
 */
package com.zenderex.carbarn.prolate.view.richtext.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderex.carbarn.R;

public class ContentH1View extends RelativeLayout {

    TextView textView;

    public ContentH1View(Context context) {
        this(context, null);
    }

    public ContentH1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentH1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.content_h1_view, this, true);

        textView = (TextView) findViewById(R.id.text);
    }

    public void setText(String text) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The bold span covers the whole string, from index 0 to its length; a null text throws as
        // soon as its length is read.
        style.setSpan(boldSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    public TextView getTextView() {
        return textView;
    }
}
