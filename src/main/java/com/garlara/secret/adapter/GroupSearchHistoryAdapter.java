/*
 * Shows each saved GroupSearchHistory entry as a list row containing only its keyword text. A row
 * view is inflated only when no recycled view is supplied, and its TextView is cached in a
 * ViewHolder on the view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.GroupSearchHistory;

import java.util.List;

/**
 * 
 * 描述:搜索历史adpter
 */
public class GroupSearchHistoryAdapter extends
		IlunAdapter<GroupSearchHistory> {

	public GroupSearchHistoryAdapter(Context context,
			List<GroupSearchHistory> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GroupSearchHistory history = datas.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflate(R.layout.search_history_item, parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the keyword is bound, so the text is the one piece of state that recycling has to
		// overwrite.
		holder.tv_keyword.setText(history.getKeyWord());

		return convertView;
	}

	private class ViewHolder {
		TextView tv_keyword;

		public ViewHolder(View convertView) {
			tv_keyword = (TextView) convertView.findViewById(R.id.tv_keyword);
		}
	}

}
