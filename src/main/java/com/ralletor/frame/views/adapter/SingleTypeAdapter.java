package com.ralletor.frame.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter whose rows all come from one layout. getChildViewIds() names the row's child
 * views; update() binds an item, reaching them by their index in that array (textView(0), ...).
 */
public abstract class SingleTypeAdapter<T> extends TypeAdapter {

	private final LayoutInflater inflater;
	private final int layoutResId;
	private List<T> items = new ArrayList<T>();

	public SingleTypeAdapter(Context context, int layoutResId) {
		this.inflater = LayoutInflater.from(context);
		this.layoutResId = layoutResId;
	}

	protected abstract int[] getChildViewIds();

	protected abstract void update(int position, T item);

	protected void update(int position, View convertView, T item) {
		update(position, item);
	}

	/** Shows a copy of the items; null shows none. */
	@SuppressWarnings("unchecked")
	public void setItems(Collection<?> items) {
		this.items = items == null ? new ArrayList<T>() : new ArrayList<T>((Collection<T>) items);
		notifyDataSetChanged();
	}

	public void setItems(Object[] items) {
		setItems(items == null ? null : new ArrayList<Object>(Arrays.asList(items)));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(layoutResId, parent, false);
		initialize(convertView, getChildViewIds());
		update(position, convertView, getItem(position));
		return convertView;
	}
}
