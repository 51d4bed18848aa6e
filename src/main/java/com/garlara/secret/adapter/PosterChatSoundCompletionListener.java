/*
 * Runs when the audio player finishes. It clears the adapter's playing status and asks
 * nextUnreadSound for another chat; if one is returned, it is marked read and saved when needed,
 * then played, so playback chains until nothing is returned.
 */
package com.garlara.secret.adapter;

import android.media.MediaPlayer;

import com.garlara.secret.entity.Chat;

/**
 * <p>音频播放自动结束监听器</p>
 */
class PosterChatSoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final PosterChatAdapter adapter;

    PosterChatSoundCompletionListener(PosterChatAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        this.adapter.clearPlayingStatus();
        Chat chat = this.adapter.nextUnreadSound();
        if (chat != null) {
            if (!chat.isRead()) {
                chat.read();
                this.adapter.notifyDataSetChanged();
                this.adapter.dbHelper.updateChat(chat);
            }
            this.adapter.playSound(chat);
        }
    }
}
