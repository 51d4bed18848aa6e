package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter with no rows of its own: a list given only headers and footers still needs one to
 * show them and to report scroll events. With a null or empty list it has no rows; rows that
 * are given are drawn as empty views.
 */
public class EmptyAdapter extends BaseAdapter {

	private final Context context;
	private final List<?> items;

	public EmptyAdapter(Context context, List<?> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView != null ? convertView : new View(context);
	}
}
