/*
 * Builds a bottom-anchored dialog whose content is a vertical light-gray sheet: a white grid of
 * menu rows on top and a separate cancel row 6dp below it. The constructor leaves the grid empty
 * and wires cancel to dismiss(). setMenus fills the grid, and it can be called again to swap the
 * content. Window placement comes from ActionSheet.atBottom and cell backgrounds from
 * ActionSheet.pressable, so this sheet looks like ActionSheet.
 */
package com.ralletor.frame.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletor.frame.utils.ViewUtils;

import java.util.List;

/**
 * A sheet at the bottom of the screen with a grid of menus (icon over label, four a row) and a
 * cancel row. A tap on a menu runs its listener.
 */
public class MenuSheet extends SupportDialog {

	/**
	 * Cells per grid row; it is also each row's weight sum, so every cell takes exactly one
	 * quarter of the width.
	 */
	private static final int COLUMNS = 4;

	private final LinearLayout grid;

	public MenuSheet(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(Color.LTGRAY);
		grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setBackgroundColor(Color.WHITE);
		sheet.addView(grid);
		// The cancel row uses the same cell styling as the menus but gets a fixed 48dp height
		// instead of icon padding.
		TextView cancel = cell("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(context, 48));
		params.topMargin = ViewUtils.dip2px(context, 6);
		sheet.addView(cancel, params);
		setContentView(sheet);
		ActionSheet.atBottom(this);
	}

	/** Replaces the shown menus. */
	public void setMenus(List<MenuSheetObject> menus) {
		// The old rows are dropped first, so each call fully replaces the grid. An empty list
		// leaves only the cancel row.
		grid.removeAllViews();
		// Stays null until i is 0, which always opens a row before any cell is added, so row is
		// never null at the addView below.
		LinearLayout row = null;
		for (int i = 0; i < menus.size(); i++) {
			// i % 4 == 0 starts a new row: 6 menus give a row of 4 and a row of 2.
			if (i % COLUMNS == 0) {
				row = new LinearLayout(getContext());
				// With weightSum 4, the two cells of a short last row keep quarter width and do
				// not stretch across the row.
				row.setWeightSum(COLUMNS);
				grid.addView(row);
			}
			MenuSheetObject menu = menus.get(i);
			TextView cell = cell(menu.getName());
			// Places the icon above the label; the other three sides get resource id 0, meaning no
			// drawable there.
			cell.setCompoundDrawablesWithIntrinsicBounds(0, menu.getIconResId(), 0, 0);
			cell.setCompoundDrawablePadding(ViewUtils.dip2px(getContext(), 6));
			int padding = ViewUtils.dip2px(getContext(), 12);
			cell.setPadding(0, padding, 0, padding);
			// A tap runs only the menu's own listener and does not dismiss the sheet, so that
			// listener must close it if needed.
			cell.setOnClickListener(menu.getOnClickListener());
			// Width 0 with weight 1 lets the row share its width by weight, giving each cell one
			// column.
			row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	private TextView cell(String text) {
		TextView cell = new TextView(getContext());
		cell.setText(text);
		cell.setTextColor(Color.DKGRAY);
		cell.setGravity(Gravity.CENTER);
		cell.setBackground(ActionSheet.pressable());
		return cell;
	}
}
