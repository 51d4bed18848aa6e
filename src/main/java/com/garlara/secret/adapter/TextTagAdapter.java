/*
 * A selectable adapter that shows each string as a tag in a recycled row. Selection state is kept
 * by SelectableAdapter, and this getView does not style rows by it.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.SelectableAdapter;
import com.garlara.secret.R;

import java.util.List;

public class TextTagAdapter extends SelectableAdapter<String>{

	public TextTagAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextTagViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflateLayout(R.layout.text_tag_item);
			viewHolder = new TextTagViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TextTagViewHolder) convertView.getTag();
		}
		// Only the text is set on bind, and the holder from the view tag lets recycled rows skip
		// the view lookup.
		viewHolder.tagView.setText(items.get(position));
		return convertView;
	}
	
	private class TextTagViewHolder {
		TextView tagView;
		public TextTagViewHolder(View baseView) {
			tagView = (TextView) baseView.findViewById(R.id.tv_tag);
		}
	}
	
}
