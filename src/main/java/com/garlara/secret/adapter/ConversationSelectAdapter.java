/*
 * Lists the candidate targets in the move dialog. Each row shows the conversation's nickname, a
 * description chosen by childId, and a mark when that target is full.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

import java.util.List;

public class ConversationSelectAdapter extends BaseDataAdapter<Conversation> {
    public ConversationSelectAdapter(Context context, List<Conversation> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Conversation conversation = datas.get(position);
        ConversationSelectHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.custom_select_item, null);
            holder = new ConversationSelectHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConversationSelectHolder) convertView.getTag();
        }
        // A null or empty nickname is shown as blank, so a recycled row never keeps an earlier
        // name.
        holder.nameView.setText(TextUtils.isEmpty(conversation.getUserNickname()) ? "" : conversation.getUserNickname());
        // childId 1 and 2 select the two fixed descriptions. Any other value clears the text,
        // which also wipes text left on a recycled row.
        if (conversation.getChildId() == 1) {
            holder.descView.setText("一个空间只与一个人私聊");
        } else if (conversation.getChildId() == 2) {
            holder.descView.setText("一个空间与多人同时私聊");
        } else {
            holder.descView.setText("");
        }
        // 20 is the same limit that showMoveDialog and MoveTargetItemClickListener enforce, so the
        // mark flags targets that a pick will refuse.
        if (conversation.getSelfChatNum() >= 20) {
            holder.markIcon.setVisibility(View.VISIBLE);
        } else {
            holder.markIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views so recycled rows skip findViewById.
     */
    class ConversationSelectHolder {
        private TextView nameView;
        private TextView descView;
        private ImageView markIcon;

        private ConversationSelectHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_left);
            descView = (TextView) view.findViewById(R.id.tv_right);
            markIcon = (ImageView) view.findViewById(R.id.iv_right);
        }
    }
}
