/*
 * Renders each ConversationCategory as a text tile and highlights the one whose index equals
 * selectedPosition. Callers set the index through setSelectedPosition; getView compares every row
 * against it, so a new highlight appears only once the rows are redrawn, for example after
 * notifyDataSetChanged.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationCategory;

import java.util.List;

public class CategoryTypeAdapter extends BaseDataAdapter<ConversationCategory> {

	/**
	 * Starts at -2, which no row index can equal, so no tile is highlighted until a position is
	 * set.
	 */
	private int selectedPosition = -2;

	public CategoryTypeAdapter(Context context, List<ConversationCategory> datas) {
		super(context, datas);
	}

	 public int getSelectedPosition() {
	 return selectedPosition;
	 }
	
	 public void setSelectedPosition(int selectedPosition) {
	 this.selectedPosition = selectedPosition;
	 }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationCategory categoryInfo = datas.get(position);
		CategoryTypeViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflate(R.layout.group_create_new_type_item, parent);
			viewHolder = new CategoryTypeViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryTypeViewHolder) convertView.getTag();
		}
		viewHolder.typeText.setText(categoryInfo.getCategoryname());
		// Both branches set the background and the text colour, so a recycled view that was
		// highlighted is reset when it shows an unselected row.
		if (position == selectedPosition) {
			convertView.setBackgroundResource(R.drawable.shape_corner_solid_blue);
			viewHolder.typeText.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundResource(R.drawable.shape_corner_solid_white);
			viewHolder.typeText.setTextColor(context.getResources().getColor(R.color.corlor_4c4c4c));
		}
		return convertView;
	}

	private class CategoryTypeViewHolder {
		TextView typeText;

		public CategoryTypeViewHolder(View rootView) {
			typeText = (TextView) rootView.findViewById(R.id.tv_type);
		}
	}
}
