/*
 * Opens the conversation behind a tapped group search row, reading it from the activity's
 * conversations list and using a conversation executor that is created on first tap and kept on
 * the activity for later taps.
 */
package com.garlara.secret.module.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.ConversationExecutor;

class SearchGroupItemClickListener implements AdapterView.OnItemClickListener {

    final SearchGroupActivity activity; // 定义外围类的引用

    // 接收外围类的引用,用于调用外围类的方法
    SearchGroupItemClickListener(SearchGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View convertView, int position,
            long id) {
        // Taps at or past the list size do nothing, so the list is never indexed out of range.
        if (position < activity.conversations.size()) {
            if (activity.executor == null) {
                activity.executor = new ConversationExecutor(activity.activity);
            }
            Conversation conversation = activity.conversations.get(position);
            // School conversations open through openConversationByCid; all others go through
            // openConversation with the same cid.
            if (conversation.isSchConversation()) {
                activity.executor.openConversationByCid(conversation.getCid());
            } else {
                activity.executor.openConversation(conversation.getCid());
            }
        }

    }
}
