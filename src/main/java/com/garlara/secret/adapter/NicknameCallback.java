/*
 * After a nickname update succeeds, writes the new nickname into the adapter's conversation, saves
 * only its userNickname column through configStore, and sets the same nickname on the chat
 * fragment's conversation.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.executor.BaseExcutor;

class NicknameCallback implements BaseExcutor.ResultCallback<String> {

    final NicknameSubmitClickListener listener;
    final String nickname;

    NicknameCallback(NicknameSubmitClickListener listener, String nickname) {
        this.listener = listener;
        this.nickname = nickname;
    }

    /**
     * The result string s is not read; the nickname captured at submit time is used.
     */
    @Override
    public void onResult(String s) {
        listener.adapter.conversation.setUserNickname(nickname);
        listener.adapter.configStore.updateColumns(listener.adapter.conversation, new String[]{"userNickname"});
        listener.adapter.chatActivity.getChatFragment().conversation.setUserNickname(nickname);
    }
}
