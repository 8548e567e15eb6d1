package com.ralletor.frame.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletor.frame.utils.ViewUtils;

/**
 * A sheet at the bottom of the screen with one row per item, showing String.valueOf(item), and a
 * cancel row. The listener gets each row to set it up (its click handler, other text).
 */
public class ActionSheet<T> extends SupportDialog {

	public interface OnInitializeItemViewListener<T> {
		/** The result is not used. */
		boolean onInitialize(ActionSheet<T> parentView, TextView itemView, T item, int position);
	}

	@SafeVarargs
	public ActionSheet(Context context, OnInitializeItemViewListener<T> listener, T... items) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(Color.LTGRAY);
		for (int i = 0; i < items.length; i++) {
			TextView itemView = row(sheet, String.valueOf(items[i]), i == 0 ? 0 : 1);
			listener.onInitialize(this, itemView, items[i], i);
		}
		row(sheet, "取消", ViewUtils.dip2px(context, 6)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(sheet);
		atBottom(this);
	}

	private TextView row(LinearLayout sheet, String text, int gap) {
		TextView row = new TextView(getContext());
		row.setText(text);
		row.setTextSize(16);
		row.setTextColor(Color.DKGRAY);
		row.setGravity(Gravity.CENTER);
		row.setBackground(pressable());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(getContext(), 48));
		params.topMargin = gap;
		sheet.addView(row, params);
		return row;
	}

	/** White, light gray while pressed. */
	static StateListDrawable pressable() {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0xffe0e0e0));
		background.addState(new int[0], new ColorDrawable(Color.WHITE));
		return background;
	}

	/** Places the dialog full width at the bottom of the screen. */
	static void atBottom(SupportDialog dialog) {
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
