/*
 * Lists GroupSearchKeyword categories as selectable chips. Selection state comes from the
 * BatchSelectionAdapter base through isChecked, and each row is styled from it. Row views are
 * recycled, with a ViewHolder cached in the tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BatchSelectionAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.GroupSearchKeyword;

import java.util.List;

public class GroupSearchKeywordAdapter extends BatchSelectionAdapter<GroupSearchKeyword> {

	public GroupSearchKeywordAdapter(Context context, List<GroupSearchKeyword> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GroupSearchKeyword category = datas.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_search_keyword_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(category.getCategoryName());
		// Checked rows get the blue stroke, theme text color and a visible corner mark. Unchecked
		// rows get the white stroke, subtitle color and a hidden mark. Every branch sets all three
		// properties so that a recycled row never keeps styling from another position's selection.
		if(isChecked(position)){
			holder.tv_name.setBackgroundResource(R.drawable.shape_stroke_bule);
			holder.tv_name.setTextColor(context.getResources().getColor(R.color.theme));
			holder.iv_subscript.setVisibility(View.VISIBLE);
		}else{
			holder.tv_name.setBackgroundResource(R.drawable.shape_stroke_white);
			holder.tv_name.setTextColor(context.getResources().getColor(R.color.con_subtitle_textcolor));
			// GONE removes the mark's space entirely while the item is not selected.
			holder.iv_subscript.setVisibility(View.GONE);
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView tv_name;
		ImageView iv_subscript;

		public ViewHolder(View convertView) {
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			iv_subscript = (ImageView) convertView.findViewById(R.id.iv_subscript);
		}
	}
	
}
