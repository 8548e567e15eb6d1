/*
 * Shows a single-choice list and returns the tapped entry to the caller as an activity result. The
 * caller passes a serializable ArrayList of SelectorItem under DATAS_EXTRA_NAME and, optionally, a
 * title. onCreate binds the views and fills DefaultSelectorAdapter. On a tap, the click listener
 * marks the choice, puts the item and its index under the two SELECTED_ extras, sets RESULT_OK and
 * finishes. The adapter highlights whichever items report isSelected.
 */
package com.zenderex.carbarn.prolate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultSelectActivity extends SlideBackActivity {
    public static final String SELECTED_ITEM_EXTRA_NAME = "selectedItem";
    public static final String SELECTED_ITEM_POSTION_EXTRA_NAME = "selectedItemPostion";
    public static final String DATAS_EXTRA_NAME = "datas";
    public static final String TITILE_EXTRA_NAME = "title";

    @BindView(R.id.select_list)
    ListView selectList;
    @BindView(R.id.header)
    HeaderView header;

    DefaultSelectorAdapter selectorAdapter;
    ArrayList<SelectorItem> datas;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_select_activity);
        // Binding has to come after setContentView, because it looks up select_list and header in
        // the inflated layout.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        String title = getIntent().getStringExtra(TITILE_EXTRA_NAME);
        // A missing or empty title falls back to the built-in prompt.
        if (StringUtils.isEmpty(title)){
            title = "请选择";
        }
        header.setTitle(title);

        selectorAdapter = new DefaultSelectorAdapter(this);
        selectList.setAdapter(selectorAdapter);
        selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped index ends up selected and every other entry is cleared, so at
                // most one entry carries the flag.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelected(position == i);
                }

                Intent intent = new Intent();
                // SelectorItem extends Serializable, which lets the chosen item travel as an
                // intent extra.
                intent.putExtra(SELECTED_ITEM_EXTRA_NAME, selectorAdapter.getItem(position));
                intent.putExtra(SELECTED_ITEM_POSTION_EXTRA_NAME, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The listener above reads datas only on a tap, after this assignment has run. A missing
        // extra becomes an empty list, so setItems receives a list here rather than null.
        datas = (ArrayList<SelectorItem>)getIntent().getSerializableExtra(DATAS_EXTRA_NAME);
        if (datas == null){
            datas = new ArrayList<>();
        }
        selectorAdapter.setItems(datas);
    }

    /**
     * Contract for list entries: a display name plus a mutable selected flag that the activity
     * sets on a tap and the adapter reads when drawing.
     */
    public interface SelectorItem extends Serializable{
        String getItemName();
        boolean isSelected();
        void setSelected(boolean isSelected);
    }

    public class DefaultSelectorAdapter extends SingleTypeAdapter<SelectorItem>{

        private Context mContext;
        public DefaultSelectorAdapter(Activity activity) {
            super(activity, R.layout.default_selector_list_item);
            this.mContext = activity;
        }

        @Override
        protected int[] getChildViewIds() {
            // Index 0 and 1 in this array are what textView(0) and view(1) refer to in update.
            return new int[]{R.id.item_text, R.id.selected_image};
        }

        @Override
        protected void update(int position, SelectorItem item) {
            textView(0).setText(item.getItemName());
            // Selected rows get orange text and a visible image. Other rows get dark text, and the
            // image is taken out of layout with GONE.
            if (item.isSelected()){
                textView(0).setTextColor(ContextCompat.getColor(mContext, R.color.default_orange));
                view(1).setVisibility(View.VISIBLE);
            }else{
                textView(0).setTextColor(ContextCompat.getColor(mContext, R.color.default_dark));
                view(1).setVisibility(View.GONE);
            }
        }
    }
}
