package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

import java.util.List;

/**
 * 批量管理的会话列表：子会话和私聊组逐行显示，未进组的会话（parentId小于0）可以被选中，
 * 选中状态取自会话的 isChoosed（1 为选中）。
 */
public class ConversationBatchAdapter extends BaseDataAdapter<Conversation> {

	public ConversationBatchAdapter(Context context, List<Conversation> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Conversation conversation = datas.get(position);
		BatchViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_item_check, parent, false);
			holder = new BatchViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BatchViewHolder) convertView.getTag();
		}

		holder.nameView.setText(conversation.getConversationTopic());
		holder.memberSizeView.setText(conversation.getMemberSize() + "");
		holder.talkSizeView.setText(conversation.getTalkSize() + "");
		ImageUtils.displayImage(context, conversation.getIcon(), holder.avatarView);

		// 只有不在任何组里的会话才能被选中
		if (conversation.getParentId() < 0) {
			holder.selectedView.setVisibility(View.VISIBLE);
			holder.selectedView.setImageResource(conversation.getIsChoosed() == 1
					? R.drawable.checkbox_on : R.drawable.checkbox_off);
		} else {
			holder.selectedView.setVisibility(View.GONE);
		}
		return convertView;
	}

	class BatchViewHolder {
		ImageView selectedView;
		ImageView avatarView;
		TextView nameView;
		TextView memberSizeView;
		TextView talkSizeView;

		BatchViewHolder(View view) {
			selectedView = (ImageView) view.findViewById(R.id.iv_selected);
			avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
			nameView = (TextView) view.findViewById(R.id.tv_name);
			memberSizeView = (TextView) view.findViewById(R.id.tv_member_size);
			talkSizeView = (TextView) view.findViewById(R.id.tv_talk_size);
		}
	}
}
