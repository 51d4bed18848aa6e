/*
 * A list adapter that shows plain tag strings and colours each tag's background by the saved
 * user's sex.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.api.UserSession;

import java.util.List;

public class TagAdapter extends BaseDataAdapter<String> {

	public TagAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TagViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated against the parent without attaching it, so the layout's own parameters
			// apply.
			convertView = inflater.inflate(R.layout.tag_item, parent, false);
			viewHolder = new TagViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TagViewHolder) convertView.getTag();
		}
		
		// The saved user is read from UserSession on every bind. Sex 0 gets the pink shape, and
		// every other value gets the blue one.
		if (UserSession.getSavedUser(context).getSex() == 0) {
			viewHolder.tagView.setBackgroundResource(R.drawable.shape_corner_solid_pink3);
		} else{
			viewHolder.tagView.setBackgroundResource(R.drawable.shape_corner_blue2);
		}

		viewHolder.tagView.setText(datas.get(position));

		return convertView;
	}

	static class TagViewHolder {
		TextView tagView;

		TagViewHolder(View baseView) {
			tagView = (TextView) baseView.findViewById(R.id.tv_name);
		}
	}

}
