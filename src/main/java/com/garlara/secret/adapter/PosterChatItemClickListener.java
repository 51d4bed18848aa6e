/*
 * Handles a tap on a poster chat row. An unread chat is first marked read, the list is refreshed
 * and the change is saved. A playing sound chat is then stopped in the chat, the audio player and
 * the adapter's status. An idle sound chat records its index in soundIndex, sends command 3 to
 * SoundService and plays. Chats without sound go straight to playSound.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.media.SoundService;

/**
 * 点击
 */
class PosterChatItemClickListener implements View.OnClickListener {

    final PosterChatAdapter adapter;
    final Chat              chat;

    PosterChatItemClickListener(PosterChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }


    @Override
    public void onClick(View view) {
        if (this.chat != null) {
            if (!this.chat.isRead()) {
                this.chat.read();
                this.adapter.notifyDataSetChanged();
                this.adapter.dbHelper.updateChat(this.chat);
            }
            if (this.chat.hasSound()) {
                if (this.chat.isPlaying()) {
                    this.chat.stop();
                    this.adapter.audioPlayer.stop();
                    this.adapter.clearPlayingStatus();
                } else {
                    this.adapter.soundIndex = this.adapter.indexOfChat(this.chat);
                    SoundService.enqueueCommand(3);
                    this.adapter.playSound(this.chat);
                }
            } else {
                this.adapter.playSound(this.chat);
            }
        }
    }

}
