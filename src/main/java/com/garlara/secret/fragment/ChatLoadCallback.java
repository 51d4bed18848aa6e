/*
 * Handles a loaded chat response: the info is parsed into a Chat, and the comma-separated
 * "chatIndexs" value is saved with the owner's cid and child id. Each listed index is then removed
 * from the owner fragment. Last, the loaded chat is stored, given the current user as poster and
 * added, but only while the hosting activity is still alive.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.DialogUtils;
import com.garlara.framework.util.NumberParser;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

class ChatLoadCallback implements BaseExcutor.ResultCallback<ApiResponse> {

    final ChatFragment owner;
    final Chat chat;

    ChatLoadCallback(ChatFragment fragment, Chat chat) {
        owner = fragment;
        this.chat = chat;
    }

    @Override
    public void onResult(ApiResponse response) {
        Chat loadedChat = response.parseInfo(Chat.class);
        String[] indexes = response.getString("chatIndexs", response.getInfo()).split(",");
        owner.chatDao.saveChatIndexes(chat.getCid(), chat.getChildId(), indexes, loadedChat);
        // Drop every chat whose index parses to a valid number
        for (String indexStr : indexes) {
            int chatIndex = NumberParser.parseIntSafe(indexStr);
            if (chatIndex != -1) {
                owner.removeChatByIndex(chatIndex);
            }
        }
        // The activity checks keep updateChat, the poster id and addChat from running after the
        // screen is gone; the removals above still run in that case.
        if (loadedChat != null && owner.activity != null
                && DialogUtils.isActivityAlive(owner.activity)) {
            owner.chatDao.updateChat(loadedChat);
            loadedChat.setPosterId(UserSession.getCurrentUserId());
            owner.addChat(loadedChat);
        }
    }
}
