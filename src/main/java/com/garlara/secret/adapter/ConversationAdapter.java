/*
 * List adapter for conversations, with per-position selection from SelectableAdapter.
 * getItemViewType returns 0 for every position, so every row goes through the clear-conversation
 * branch of getView. Each bind sets the title, icon, time line and selection mark in full, so a
 * recycled row keeps nothing from its previous conversation. The mode field, set through setMode,
 * switches rows from showing the topic to showing the last message.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.SelectableAdapter;
import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;

import java.util.List;

public class ConversationAdapter extends SelectableAdapter<Conversation> {

    public static final int TYPE_CLEAR_CONVERSATION = 0;
    public static final int TYPE_OTHER = 1;
    public static final int VIEW_TYPE_COUNT = 2;

    /**
     * 0 is the browse mode; any value above 0 makes getView show the last chat time and content.
     */
    private int mode = 0;//浏览模式
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_BY_TIME = 1;

    public ConversationAdapter(Context context, List<Conversation> datas) {
        super(context, datas);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEditable(int mode) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Conversation conversation = items.get(position);
        // Always 0 here, so only the TYPE_CLEAR_CONVERSATION case runs.
        int type = getItemViewType(position);
        ConversationViewHolder holder = null;
        switch (type) {
            case TYPE_CLEAR_CONVERSATION:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.clear_conversation_item, parent, false);
                    holder = new ConversationViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ConversationViewHolder) convertView.getTag();
                }
                // Private chats are titled by the other user's nickname, others by the
                // conversation topic.
                if (!conversation.isPrvChat()) {
                    holder.topicText.setText(conversation.getConversationTopic());
                } else {
                    holder.topicText.setText(conversation.getUserNickname());
                }
                // The icon set here for cid -102 is kept; only other conversations fall through to
                // the else branch below, which loads the conversation's icon.
                if (-102L == conversation.getCid() && 0 == conversation.getChildId()) {
                    holder.background.setImageResource(R.drawable.icon_singlechat);
                } else if (-100L == conversation.getCid() && 0 == conversation.getChildId()) {
                    holder.background.setImageResource(R.drawable.ic_launcher);
                } else {
                    ImageUtils.displayImage(context, conversation.getIcon(), holder.background);
                }
                // Hidden on every bind so that a row recycled from a mode above 0 does not keep
                // showing its time; the block below shows it again only when mode is above 0.
                holder.timeText.setVisibility(View.GONE);
                // 更改浏览模式
                if (mode > 0) {
                    holder.timeText.setText(DateUtils.formatMonthDayTime(conversation
                            .getLastChatTime()));
                    holder.timeText.setVisibility(View.VISIBLE);
                    // This replaces the title set above, so in a mode above 0 the row shows the
                    // last message text instead of the topic or nickname.
                    holder.topicText.setText(conversation.getLastChatContent());
                }
                // Both states set an image, because a recycled row may still show the other one.
                if (isPositionSelected(position)) {
                    holder.checkBox.setImageResource(R.drawable.ic_selected);
                } else {
                    holder.checkBox.setImageResource(R.drawable.ic_unselected);
                }
                break;

        }
        return convertView;
    }

    class ConversationViewHolder {

        private ImageView checkBox;
        private ImageView background;
        private TextView topicText;
        private TextView timeText;

        public ConversationViewHolder(View v) {
            checkBox = (ImageView) v.findViewById(R.id.iv_checkbox);
            background = (ImageView) v.findViewById(R.id.iv_backgroud);
            topicText = (TextView) v.findViewById(R.id.tv_topic);
            timeText = (TextView) v.findViewById(R.id.tv_time);
        }
    }

    /**
     * Two types are declared, though getItemViewType returns only 0 in this adapter.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {

        return 0;

    }

    /**
     * Pairs a Conversation with a selected flag that starts false.
     */
    private class ConversationSelection {

        private Conversation conversation;
        private boolean selected = false;;

        public Conversation getConversation() {
            return conversation;
        }

        public void setConversation(Conversation conversation) {
            this.conversation = conversation;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

}
