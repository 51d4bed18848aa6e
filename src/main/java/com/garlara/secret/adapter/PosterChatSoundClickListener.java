/*
 * Toggles sound from a chat's play button. A playing chat is stopped in the chat, in the adapter's
 * audio player and in the adapter's playing status, and anything else, including chats without
 * sound, goes to playSound. Unlike a row tap, it neither marks the chat read nor sets soundIndex.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Chat;

/**
 * <p>点击播放声音监听器</p>
 */
class PosterChatSoundClickListener implements View.OnClickListener {

    final PosterChatAdapter adapter;
    final Chat              chat;

    PosterChatSoundClickListener(PosterChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }


    @Override
    public void onClick(View view) {
        if (this.chat != null) {
            this.chat.getContentDetail();
            if (this.chat.hasSound()) {
                if (this.chat.isPlaying()) {
                    this.chat.stop();
                    this.adapter.audioPlayer.stop();
                    this.adapter.clearPlayingStatus();
                } else {
                    this.adapter.playSound(this.chat);
                }
            } else {
                this.adapter.playSound(this.chat);
            }
        }
    }

}
