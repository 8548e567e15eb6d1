/*
 * Inflates default_void_data_layout, which holds an image, a message, a button and an empty-state
 * block, and sets them from XML attributes or setters. notifyDataChanged switches between a
 * ListView with id list_view and the empty-state block, according to the adapter's item count. The
 * ListView is looked up on first use and then cached.
 */
package com.zenderex.carbarn.prolate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderex.carbarn.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Deprecated
public class VoidDataView extends RelativeLayout {
    protected ImageView voidImage;

    protected TextView voidText;

    protected Button voidButton;

    protected LinearLayout voidView;

    protected LinearLayout errorView;

    protected ListView listView;

    public VoidDataView(Context context) {
        this(context, null);
    }

    public VoidDataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.default_void_data_layout, this, true);

        voidImage = (ImageView) findViewById(R.id.void_image);

        voidText = (TextView) findViewById(R.id.void_text);

        voidButton = (Button) findViewById(R.id.void_button);

        voidView = (LinearLayout) findViewById(R.id.void_view);
        errorView = (LinearLayout) findViewById(R.id.error_view);

        readAttrs(context, attrs);
    }

    /**
     * 读取属性
     * @param context
     * @param attrs
     */
    private void readAttrs(Context context, AttributeSet attrs) {

        // Only the attributes present in XML are visited, so unset parts keep the layout's own
        // values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoidDataView);

        int count = typedArray.getIndexCount();

        int temp;

        for (int i = 0; i < count; ++i) {
            temp = typedArray.getIndex(i);
            switch (temp) {

                case R.styleable.VoidDataView_image:
                    setImageResource(typedArray.getResourceId(temp, 0));
                    break;

                case R.styleable.VoidDataView_text:
                    setText(typedArray.getString(temp));
                    break;

                case R.styleable.VoidDataView_button_text:
                    setButtonText(typedArray.getString(temp));
                    break;

                case R.styleable.VoidDataView_button_visibility:
                    @Visibility
                    int visibility = typedArray.getInt(temp, GONE);
                    setButtonVisibility(visibility);
                    break;
            }
        }

        typedArray.recycle();
    }

    public Button getButton() {
        return voidButton;
    }

    public void setOnButtonClickListner(OnClickListener onButtonClickListner) {
        voidButton.setOnClickListener(onButtonClickListner);
    }

    public void setButtonText(String buttonText) {
        voidButton.setText(buttonText);
    }

    public void setImageResource(int resid) {
        voidImage.setImageResource(resid);
    }

    public void setText(int id) {
        voidText.setText(id);
    }

    public void setText(String text) {
        voidText.setText(text);
    }

    public void setButtonVisibility(@Visibility int visibility) {
        voidButton.setVisibility(visibility);
    }

    public ListView getListView() {
        // Looks the view up on every call and does not read or fill the cached listView field.
        return (ListView) findViewById(R.id.list_view);
    }

    public void notifyDataChanged() {

        int count;

        // The lookup runs only while the cache is empty; once a ListView is found it is reused on
        // later calls.
        if (listView == null) {
            listView = (ListView) findViewById(R.id.list_view);
        }

        // With no descendant of id list_view, neither view's visibility changes.
        if (listView == null) {
            return;
        }

        // A missing adapter counts as zero items.
        if(listView.getAdapter() == null){
            count = 0;
        } else {
            count = listView.getAdapter().getCount();
        }

        // For example, with 3 items the list shows and voidView is GONE; with 0 items or no
        // adapter, the list is GONE and voidView shows.
        listView.setVisibility(count > 0 ? VISIBLE : GONE);

        voidView.setVisibility(count == 0 ? VISIBLE : GONE);
    }

    /**
     * 释放绘图缓存
     */
    public void recycle(){
        destroyDrawingCache();
    }

    /**
     * Source retention limits the annotation to compile-time lint checks of the three standard
     * visibility values.
     */
    @IntDef({GONE,INVISIBLE,VISIBLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility{}
}
