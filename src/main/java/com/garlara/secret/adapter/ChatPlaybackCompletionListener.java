/*
 * Completion callback that chains voice messages. When one finishes, it clears the play state,
 * takes the next unread voice chat from the adapter, marks it read and plays it.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.entity.Chat;

class ChatPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final ChatAdapter adapter;

    public void onCompletion(MediaPlayer player) {
        adapter.clearMediaStatus();
        final Chat chat = adapter.nextUnreadVoice();
        // A null result ends the chain.
        if (chat != null)
        {
            if (!chat.isRead()) {
                chat.read();
                adapter.notifyDataSetChanged();
                adapter.chatDao.update(chat);
            }
            adapter.playVoice(chat);
        }
    }

    ChatPlaybackCompletionListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }
}
