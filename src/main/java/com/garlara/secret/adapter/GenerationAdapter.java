package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.ConversationGenaration;

import java.util.List;

/**
 * 
 * 描述: 访问某群同学分类
 */
public class GenerationAdapter extends IlunAdapter<ConversationGenaration> {

	public GenerationAdapter(Context context,
			List<ConversationGenaration> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row shows only the generation name of its item.
		final ConversationGenaration category = datas.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflate(R.layout.group_search_new_category_item,
					parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_type.setText(category.getGenarationName());

		return convertView;
	}

	private class ViewHolder {
		TextView tv_type;

		public ViewHolder(View convertView) {
			// The layout id tv_category_name differs from the field name, so both must change
			// together.
			tv_type = (TextView) convertView
					.findViewById(R.id.tv_category_name);
		}
	}

}
