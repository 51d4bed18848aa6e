/*
 * Renders each Conversation as a list row: its topic on the left, a fixed label chosen by child id
 * on the right, and an icon shown once its self-chat count reaches 20, reusing rows through a
 * ViewHolder kept in the view tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

import java.util.List;

public class SelfChatGroupAdapter extends IlunAdapter<Conversation> {

	public SelfChatGroupAdapter(Context context, List<Conversation> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inherited datas list must hold at least position + 1 items.
		Conversation conversation = datas.get(position);
		ViewHolder holder = null;
		// Only a new row is inflated and has its views looked up; recycled rows reuse the cached
		// holder.
		if (convertView == null) {
			convertView = inflate(R.layout.custom_select_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null or empty topic shows as empty text.
		holder.tv_left.setText(TextUtils.isEmpty(conversation
				.getConversationTopic()) ? "" : conversation
				.getConversationTopic());
		// Child ids other than 1 or 2 clear the label, so a recycled row never keeps the previous
		// label.
		if (conversation.getChildId() == 1) {
			holder.tv_right.setText("一个空间只与一个人私聊");
		} else if (conversation.getChildId() == 2) {
			holder.tv_right.setText("一个空间与多人同时私聊");
		} else {
			holder.tv_right.setText("");
		}
		// The threshold is inclusive: a count of 20 shows the icon, 19 hides it.
		if (conversation.getSelfChatNum() >= 20) {
			holder.iv_right.setVisibility(View.VISIBLE);
		} else {
			holder.iv_right.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView tv_left;
		private TextView tv_right;
		private ImageView iv_right;

		private ViewHolder(View v) {
			tv_left = (TextView) v.findViewById(R.id.tv_left);
			tv_right = (TextView) v.findViewById(R.id.tv_right);
			iv_right = (ImageView) v.findViewById(R.id.iv_right);
		}
	}

}
