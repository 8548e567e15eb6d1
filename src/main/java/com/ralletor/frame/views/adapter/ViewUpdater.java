package com.ralletor.frame.views.adapter;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds a row's child views by index. initialize() looks the given ids up once per row and keeps
 * the views, in that order, in the row's (unkeyed) tag; an int "resId" below is an index into
 * that array. The forms without a View act on the current row, the one last initialized or set.
 */
public class ViewUpdater {

	/** The current row. */
	public View view;

	public View initialize(View convertView, int[] ids) {
		if (!(convertView.getTag() instanceof View[])) {
			View[] children = new View[ids.length];
			for (int i = 0; i < ids.length; i++)
				children[i] = convertView.findViewById(ids[i]);
			convertView.setTag(children);
		}
		setCurrentView(convertView);
		return convertView;
	}

	public void setCurrentView(View convertView) {
		view = convertView;
	}

	public View[] getChildren(View convertView) {
		return (View[]) convertView.getTag();
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V view(View view, int index) {
		return (V) getChildren(view)[index];
	}

	public <V extends View> V view(int index) {
		return view(view, index);
	}

	public TextView textView(View view, int index) {
		return view(view, index);
	}

	public TextView textView(int index) {
		return textView(view, index);
	}

	public ImageView imageView(View view, int index) {
		return view(view, index);
	}

	public ImageView imageView(int index) {
		return imageView(view, index);
	}

	public <T> T getView(View view, int index, Class<T> cls) {
		return cls.cast(getChildren(view)[index]);
	}

	public <T> T getView(int index, Class<T> cls) {
		return getView(view, index, cls);
	}

	public TextView setText(View view, int index, CharSequence text) {
		TextView textView = textView(view, index);
		textView.setText(text);
		return textView;
	}

	public TextView setText(int index, CharSequence text) {
		return setText(view, index, text);
	}

	/** Shows the number. */
	public TextView setText(View view, int index, int number) {
		return setText(view, index, String.valueOf(number));
	}

	public TextView setText(int index, int number) {
		return setText(view, index, number);
	}

	public TextView setNumber(View view, int index, long number) {
		return setText(view, index, String.valueOf(number));
	}

	public TextView setNumber(int index, long number) {
		return setNumber(view, index, number);
	}

	public View setGone(View view, int index, boolean gone) {
		View child = view(view, index);
		child.setVisibility(gone ? View.GONE : View.VISIBLE);
		return child;
	}

	public View setGone(int index, boolean gone) {
		return setGone(view, index, gone);
	}

	public CompoundButton setChecked(View view, int index, boolean checked) {
		CompoundButton button = view(view, index);
		button.setChecked(checked);
		return button;
	}

	public CompoundButton setChecked(int index, boolean checked) {
		return setChecked(view, index, checked);
	}

	/** Sets the text and hides the view while the text is empty. */
	public TextView setVisibleText(View view, int index, CharSequence text) {
		TextView textView = setText(view, index, text);
		textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		return textView;
	}

	public TextView setVisibleText(int index, CharSequence text) {
		return setVisibleText(view, index, text);
	}

	/** Shows the time (epoch milliseconds) relative to now, e.g. "5 minutes ago". */
	public TextView setRelativeTimeSpan(View view, int index, long time) {
		return setText(view, index, DateUtils.getRelativeTimeSpanString(time));
	}

	public TextView setRelativeTimeSpan(int index, long time) {
		return setRelativeTimeSpan(view, index, time);
	}
}
