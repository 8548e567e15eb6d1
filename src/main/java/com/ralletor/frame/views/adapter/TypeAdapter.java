/*
 * Gives BaseAdapter subclasses short helpers for finding, filling, showing and hiding the child
 * views of a list row, each forwarding unchanged to the adapter's own ViewUpdater and returning
 * its result. Most helpers come in pairs: one takes an explicit parent View, the other takes only
 * a resource id and so must rely on the view the updater already holds, which setCurrentView
 * supplies. A subclass's getView therefore sets the current row before using the id-only forms.
 */
package com.ralletor.frame.views.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TypeAdapter extends BaseAdapter {

	/**
	 * Created once per adapter and reused for every row.
	 */
	protected final ViewUpdater updater = new ViewUpdater();

	/**
	 * Returns whatever the updater returns, so the caller should use that View rather than assume
	 * convertView is unchanged.
	 */
	protected View initialize(View convertView, int[] resourceIds) {
		return updater.initialize(convertView, resourceIds);
	}

	/**
	 * Switches the updater to this row; skipping it between rows would leave the id-only helpers
	 * acting on the previous row's children.
	 */
	protected void setCurrentView(View convertView) {
		updater.setCurrentView(convertView);
	}

	protected View[] getChildren(View convertView) {
		return updater.getChildren(convertView);
	}

	protected TextView textView(int resId) {
		return updater.textView(resId);
	}

	protected TextView textView(View view, int resId) {
		return updater.textView(view, resId);
	}

	protected ImageView imageView(int resId) {
		return updater.imageView(resId);
	}

	protected ImageView imageView(View view, int resId) {
		return updater.imageView(view,resId);
	}

	protected <V extends View> V view(int resId) {
		return updater.view(resId);
	}

	protected <V extends View> V view(View view, int resId) {
		return updater.view(view, resId);
	}

	protected TextView setText(int resId, CharSequence text) {
		return updater.setText(resId, text);
	}

	protected TextView setText(View view, int resId, CharSequence text) {
		return updater.setText(view, resId, text);
	}

	protected TextView setText(int resId, int text) {
		return updater.setText(resId, text);
	}

	protected TextView setText(View view, int resId, int text) {
		return updater.setText(view, resId, text);
	}

	protected TextView setNumber(int resId, long text) {
		return updater.setNumber(resId, text);
	}

	protected TextView setNumber(View view, int resId, long text) {
		return updater.setNumber(view, resId, text);
	}

	protected <T> T getView(int resId, Class<T> cls) {
		return updater.getView(resId, cls);
	}

	protected <T> T getView(View view, int resId, Class<T> cls) {
		return updater.getView(view, resId, cls);
	}

	protected View setGone(int resId, boolean isGone) {
		return updater.setGone(resId, isGone);
	}

	protected View setGone(View view, int resId, boolean isGone) {
		return updater.setGone(view, resId, isGone);
	}

	protected CompoundButton setChecked(int resId, boolean checked) {
		return updater.setChecked(resId, checked);
	}

	protected CompoundButton setChecked(View view, int resId, boolean checked) {
		return updater.setChecked(view, resId, checked);
	}

	/**
	 * 设置标签，有可能是空的
	 */
	public TextView setVisibleText(int resId, CharSequence text) {
		// Unlike the protected helpers this is public, so code outside subclasses can call it as
		// well.
		return updater.setVisibleText(resId, text);
	}

	/**
	 * 设置标签，有可能是空的
	 */
	public TextView setVisibleText(View view, int resId, CharSequence text) {
		return updater.setVisibleText(view, resId, text);
	}

	/**
	 * 相对时间的显示，比如 几分钟前，几天前
	 */
	public TextView setRelativeTimeSpan(int resId, long relativeTimeSpan) {
		return updater.setRelativeTimeSpan(resId, relativeTimeSpan);
	}

	/**
	 * 相对时间的显示，比如 几分钟前，几天前
	 */
	public TextView setRelativeTimeSpan(View view, int resId, long relativeTimeSpan) {
		return updater.setRelativeTimeSpan(view, resId, relativeTimeSpan);
	}
}
