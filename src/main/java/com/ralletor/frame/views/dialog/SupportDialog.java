package com.ralletor.frame.views.dialog;

import android.content.Context;
import android.app.Dialog;

import com.ralletor.frame.recyle.Trash;

/**
 * Base dialog: recycle() closes it if it is still showing.
 */
public class SupportDialog extends Dialog implements Trash {

	public SupportDialog(Context context) {
		super(context);
	}

	public SupportDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	public void recycle() {
		if (isShowing())
			dismiss();
	}
}
