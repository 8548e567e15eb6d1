/*
 * Support-library CursorAdapter base that adds only a ViewUpdater for subclasses; both
 * constructors pass straight to the parent.
 */
package com.ralletor.frame.views.adapter;

import android.content.Context;
import android.database.Cursor;

abstract public class CursorAdapter extends android.support.v4.widget.CursorAdapter {

	protected final ViewUpdater updater = new ViewUpdater();

	public CursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

	public CursorAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
	}
}
