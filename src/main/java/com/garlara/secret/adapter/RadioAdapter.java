/*
 * Lists Chat entries as numbered rows, each showing that chat's avatar.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;

import java.util.List;

/**
 * 电台适配器
 */
public class RadioAdapter extends IlunAdapter<Chat> {

	public RadioAdapter(Context context, List<Chat> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Chat chat = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflate(R.layout.radio_item, parent);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The chat's avatar URL is loaded into the image view named iv_sex.
		Tookit.display(context, chat.getAvatar(), holder.iv_sex);
		// Numbering is 1-based: position 0 shows "1" and position 4 shows "5". The addition
		// happens before the string concatenation because + evaluates left to right.
		holder.tv_index.setText(position + 1 + "");
		return convertView;
	}

	private static class ViewHolder {

		ImageView iv_sex;

		TextView tv_index;

		public ViewHolder(View convertView) {
			iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
			tv_index = (TextView) convertView.findViewById(R.id.tv_index);
		}
	}
}
