package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;

import java.util.List;

/**
 * 建群时的聊天类型选择表格，选中的一格高亮显示。
 */
public class ConversationTypeAdapter extends IlunAdapter<String> {

	/** 当前选中的位置 */
	private int selectionPosition = 0;

	public ConversationTypeAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	public int getSelectionPosition() {
		return selectionPosition;
	}

	/**
	 * Only stores the index; the caller refreshes the grid for the highlight to move.
	 */
	public void setSelectionPosition(int selectionPosition) {
		this.selectionPosition = selectionPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String type = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.group_create_new_type_item, parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_type.setText(type);
		if (position == selectionPosition) {
			convertView.setBackgroundResource(R.drawable.shape_corner_solid_blue);
			holder.tv_type.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundResource(R.drawable.shape_corner_solid_white);
			holder.tv_type.setTextColor(context.getResources().getColor(R.color.corlor_4c4c4c));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_type;

		public ViewHolder(View convertView) {
			tv_type = (TextView) convertView.findViewById(R.id.tv_type);
		}
	}
}
