/*
 * Receives a chat list result from the executor, saves any parsed chats through chatDao, passes
 * them to insertHistoryChats, and then ends the pull-to-refresh.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class ChatListLoadedCallback implements BaseExcutor.ResultCallback<ApiResponse> {

    private final ChatFragment fragment;

    ChatListLoadedCallback(final ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        List<Chat> chatlist = apiResponse.parseInfoList(Chat.class);
        if (fragment.isNotEmptyList(chatlist)) {
            fragment.chatDao.saveChats(chatlist);
            fragment.insertHistoryChats(chatlist);
        }
        // Runs whether or not chats arrived, so the refresh indicator also stops on an empty
        // reply.
        fragment.refreshListView.onRefreshComplete();
    }
}
