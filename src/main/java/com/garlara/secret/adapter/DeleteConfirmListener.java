/*
 * Carries out a confirmed removal. It drops the conversation from the adapter's full list, then
 * tells the chat fragment either to show all conversations (when none are left) or to clear its
 * chats. After that it deletes the conversation from the database and rebuilds the visible page.
 */
package com.garlara.secret.adapter;

import android.content.DialogInterface;

import com.garlara.secret.ChatActivity;
import com.garlara.secret.entity.Conversation;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ConversationGroupAdapter adapter;
    final Conversation conversation;
    DeleteConfirmListener(ConversationGroupAdapter adapter,Conversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The conversation must leave allConversations before buildPage runs, so the rebuilt page
        // cannot include it.
        adapter.allConversations.remove(conversation);
        //判断是否全部私聊小组删除
        if (adapter.allConversations.size() == 0) {
            ((ChatActivity) adapter.context).getChatFragment().showToAllConversation(conversation);
        } else {
            ((ChatActivity) adapter.context).getChatFragment().clearChats();
        }
        adapter.conversationDao.deleteConversation(conversation);
        //刷新当前显示页面
        adapter.datas.clear();
        // buildPage continues from the adapter's current pageOffset, so the page shown may be the
        // next one rather than the one the user was looking at.
        adapter.datas.addAll(adapter.buildPage());
        adapter.notifyDataSetChanged();
        //判断是否需要显示加载更多
        if (adapter.allConversations.size() <= 5) {
            ((ChatActivity) adapter.context).getChatFragment().hideNextMoreIcon();
        }
        //刷新一下浮标
        ((ChatActivity) adapter.context).getChatFragment().refreshMarker();
    }
}
