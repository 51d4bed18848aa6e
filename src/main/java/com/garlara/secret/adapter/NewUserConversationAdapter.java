/*
 * Shows conversations as rows with icon, title and unread badge, and gives each row a
 * NewUserConversationClickListener. A ConversationDao and a ConversationExecutor are created at
 * construction and kept in package-visible fields. The click listener reads them from the adapter
 * to look up the conversation and open it.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class NewUserConversationAdapter extends BaseDataAdapter<Conversation> {
    ConversationDao conversationDao;
    ConversationExecutor conversationExecutor;

    public NewUserConversationAdapter(Context context, List<Conversation> datas) {
        super(context, datas);
        conversationDao = new ConversationDao(context);
        conversationExecutor = new ConversationExecutor(context);
    }

    /**
     * Overridden only to call super; it adds no behaviour.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private void refresh(){
    }

    /**
     * Description：会话消息列表适配器
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Conversation item = datas.get(position);
        ConversationViewHolder holder;
        if (convertView == null) {
            convertView = inflate(R.layout.new_user_conversation_item, null);
            holder = new ConversationViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConversationViewHolder) convertView.getTag();
        }

        // 会话信息
        if (1l == item.getCid()) {
            holder.icon.setImageResource(R.drawable.ic_launcher);
            holder.nameText.setText("两面论坛");
        } else {
            ImageUtils.displayImage(context, item.getIcon(), holder.icon);
            holder.nameText.setText(item.getConversationTopic());
        }

        // The listener is set on the whole row and rebuilt on each bind, so it holds the current
        // item.
        convertView.setOnClickListener(new NewUserConversationClickListener(this, item));

        // Zero or fewer unread messages hide the badge. Counts from 1 to 99 are shown as is, and
        // 100 or more show "99+".
        if (item.getNewMessageCount() > 0) {
            show(holder.unreadCount);
            if (item.getNewMessageCount() > 99) {
                holder.unreadCount.setText("99+");
            } else {
                holder.unreadCount.setText(item.getNewMessageCount() + "");
            }
        } else {
            hide(holder.unreadCount);
        }

        return convertView;
    }

    /**
     *Description：现实视图
     */
    class ConversationViewHolder {
        private CircleImageView icon;// 头像
        private TextView nameText;// 好友名字
        private TextView unreadCount;// 未读数

        private ConversationViewHolder(View view) {
            icon = (CircleImageView) view.findViewById(R.id.iv_icon);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            unreadCount = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
