/*
 * Click handler that returns ChatFragment to its current single conversation. It resets each
 * listed conversation's category, reloads the conversation and its config from storage, and
 * cancels the time-limit timer. It then sets the title from the nickname and reloads the chats
 * through the chat DAO.
 */
package com.garlara.secret.fragment;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

import java.util.List;

class SwitchToPrivateChatListener implements View.OnClickListener {
        SwitchToPrivateChatListener(ChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Skipped when the list holds exactly one conversation.
            if (!fragment.isNotEmptyList(fragment.conversations) || fragment.conversations.size() != 1) {
                // isLoading blocks repeated clicks; it is set to true here and is not cleared in
                // this handler.
                if (!fragment.isLoading) {
                    fragment.questionIcon.setVisibility(View.GONE);
                    fragment.toAllIcon.setBackgroundResource(R.drawable.ic_toall_press);
                    fragment.isLoading = true;
                    // Category 0 is set on every entry before the adapter is told to redraw.
                    for (Conversation conversation : fragment.conversations) {
                        conversation.setCategory(0);
                    }
                    fragment.chatListAdapter.notifyDataSetChanged();
                    // Re-read by cid and parent id, so the config fetched next comes from the
                    // stored record.
                    fragment.conversation = fragment.conversationDao.findConversation(fragment.conversation.getCid(), fragment.conversation.getParentId());
                    fragment.conversationConfig = fragment.conversation.getConfig(fragment.activity);
                    fragment.timeLimitLayout.setVisibility(View.GONE);
                    if (fragment.refreshTimer != null) {
                        fragment.refreshTimer.cancel();
                    }
                    // A null or empty nickname falls back to a fixed private-chat title.
                    if (fragment.conversation.getUserNickname() == null || "".equals(fragment.conversation.getUserNickname())) {
                        fragment.setTitleText("我的私聊");
                    } else {
                        fragment.setTitleText(fragment.conversation.getUserNickname());
                    }
                    fragment.maskIcon.setImageResource(R.drawable.ic_show_userinfo_black);
                    List<Chat> chats = fragment.chatDao.queryChats(fragment.conversation);
                    fragment.chatList.clear();
                    // Cleared and refilled in place, so chatAdapter keeps working on the same list
                    // object.
                    fragment.chatList.addAll(chats);
                    fragment.chatAdapter.notifyDataSetChanged();
                    fragment.scrollToLatest();
                }
            }
        }
    
final ChatFragment fragment;
}
