/*
 * Shows a grid of one-character region abbreviations and hands the tapped one to an optional
 * listener. The constructor builds the whole dialog: it inflates the layout, wires the close
 * button and grid clicks, and fills the grid with the fixed array. A tapped cell is looked up in
 * the adapter by position, passed to the listener, and the dialog dismisses. The close button
 * dismisses without calling the listener. The value given to the constructor, if any, is drawn
 * orange and every other cell gray.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.ralletor.frame.views.dialog.SupportDialog;
import com.zenderex.carbarn.R;

public class LicensePlateDialog extends SupportDialog {

    public interface OnSelectedItemListener {
        public void selected(View view, String item);
    }

    Context context;

    GridView gridList;

    ImageView closeButton;

    /**
     * The array order is the grid order, and a click at position n reads element n back through
     * the adapter.
     */
    String[] abbreviations = new String[]{
            "皖", "澳", "京", "闽", "甘", "粤", "桂", "贵", "琼", "冀",
            "豫", "黑", "鄂", "湘", "吉", "苏", "赣", "辽", "蒙", "宁",
            "青", "鲁", "晋", "陕", "沪", "川", "台", "津", "藏", "港",
            "新", "云", "浙", "渝"
    };
    LicensePlateAdapter licensePlateAdapter;
    OnSelectedItemListener onSelectedItemListener;

    /**
     * selected may be null, as the one-argument constructor passes, and then no cell is
     * highlighted. setContentView has to run before the findViewById calls, or they find no views.
     */
    public LicensePlateDialog(Context context, String selected) {
        super(context, R.style.Default_Dialog);
        this.context = context;
        setContentView(R.layout.license_plate_dialog);
        gridList = (GridView) findViewById(R.id.grid_list);
        closeButton = (ImageView) findViewById(R.id.close_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        licensePlateAdapter = new LicensePlateAdapter(context, selected);
        gridList.setAdapter(licensePlateAdapter);
        // The items are set after the adapter is attached, and the grid draws once they arrive.
        licensePlateAdapter.setItems(abbreviations);

        gridList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read when the tap happens, so it can be set any time before
                // then, and the dialog dismisses whether or not one is set.
                if (onSelectedItemListener != null) {
                    onSelectedItemListener.selected(view, licensePlateAdapter.getItem(position));
                }
                dismiss();
            }
        });

    }

    public LicensePlateDialog(Context context) {
        this(context, null);
    }

    public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
        this.onSelectedItemListener = onSelectedItemListener;
    }

    private class LicensePlateAdapter extends SingleTypeAdapter<String> {

        private String selectedItem;

        public LicensePlateAdapter(Context context, String selectedItem) {
            super(context, R.layout.license_plate_grid_item);
            this.selectedItem = selectedItem;
        }

        @Override
        protected int[] getChildViewIds() {
            return new int[]{R.id.item_text};
        }

        @Override
        protected void update(int position, String item) {
            textView(0).setText(item);
            // notEmpty keeps a null or empty selection from highlighting anything. Any other value
            // must equal a cell's text exactly to turn that cell orange.
            if (StringUtils.notEmpty(selectedItem) && selectedItem.equals(item)) {
                textView(0).setTextColor(ContextCompat.getColor(LicensePlateDialog.this.context, R.color.default_orange));
            } else {
                textView(0).setTextColor(ContextCompat.getColor(LicensePlateDialog.this.context, R.color.default_gray));
            }
        }
    }

}
