package com.ralletor.frame.views.dialog;

import android.view.View;

/** One entry of a MenuSheet: label, icon and what a tap does. */
public class MenuSheetObject {

	private final String name;
	private final int iconResId;
	private final View.OnClickListener onClickListener;

	public MenuSheetObject(String name, int iconResId, View.OnClickListener onClickListener) {
		this.name = name;
		this.iconResId = iconResId;
		this.onClickListener = onClickListener;
	}

	public String getName() {
		return name;
	}

	public int getIconResId() {
		return iconResId;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}
}
