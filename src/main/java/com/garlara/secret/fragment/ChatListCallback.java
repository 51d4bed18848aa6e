/*
 * Callback for a chat history request made by ChatFragment. It shows the fragment's progress on
 * start and hides it on failure or success. On an ok reply it parses Chat items, stores them
 * through the chat DAO and passes them to insertHistoryChats.
 */
package com.garlara.secret.fragment;

import com.garlara.framework.base.IlunFragment;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.Chat;

import java.util.List;

class ChatListCallback extends IlunFragment.UCallBack {
        ChatListCallback(ChatFragment fragment, boolean showProgress) {
            // UCallBack is an inner class of IlunFragment, so its constructor needs the enclosing
            // fragment instance as the qualifier.
            fragment.super(showProgress);
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object t) {
            handleSuccess((String) t);
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.showProgress();
        }

        @Override
        public void onFailure(Throwable t, int strMsg, String msg) {
            super.onFailure(t, strMsg, msg);
            fragment.hideProgress();
        }

        @Override
        public void handleSuccess(String jsonStr) {
            super.handleSuccess(jsonStr);
            fragment.hideProgress();
            ApiResponse response = new ApiResponse(jsonStr);
            if (response.isCodeOk()) {
                List<Chat> chatList = response.parseInfoList(Chat.class);
                if (chatList != null && chatList.size() > 0) {
                    for (Chat chat : chatList) {
                        // For chats of type 2 the content is copied into contentDetail before
                        // anything is saved.
                        if (2 == chat.getChatType()) {
                            chat.setContentDetail(chat.getContent());
                        }
                    }
                    // Stored first, then inserted into the view; a null or empty list skips both
                    // steps.
                    fragment.chatDao.saveAll(chatList);
                    fragment.insertHistoryChats(chatList);
                }
            }
        }
    
final ChatFragment fragment;
}
