/*
 * Shows each ConversationCategory's name in one TextView per row, inflating
 * group_search_new_category_item for new rows and reusing recycled rows through a holder kept in
 * the view's tag.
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

public class ConversationCategoryAdapter extends BaseDataAdapter<ConversationCategory> {

	public ConversationCategoryAdapter(Context context, List<ConversationCategory> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationCategory categoryInfo = datas.get(position);
		CategoryViewHolder viewHolder = null;
		// convertView is null only for a fresh row; recycled rows already carry a
		// CategoryViewHolder in their tag, so findViewById runs once per view rather than on every
		// bind.
		if (convertView == null) {
			convertView = inflate(R.layout.group_search_new_category_item, parent);
			viewHolder = new CategoryViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryViewHolder) convertView.getTag();
		}
		viewHolder.nameText.setText(categoryInfo.getCategoryname());
		return convertView;
	}

	private class CategoryViewHolder {
		TextView nameText;

		public CategoryViewHolder(View rootView) {
			nameText = (TextView) rootView.findViewById(R.id.tv_category_name);
		}
	}
}
