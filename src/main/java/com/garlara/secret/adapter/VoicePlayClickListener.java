/*
 * Handles the play button of a chat voice item. A playing chat is stopped along with the shared
 * player, and the owner's playing state is cleared. Otherwise playback starts only when the chat
 * has content.
 */
package com.garlara.secret.adapter;

import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.entity.Chat;

class VoicePlayClickListener implements View.OnClickListener {
	final ChatListAdapter owner;
	final Chat chat;
	
	VoicePlayClickListener(ChatListAdapter owner, Chat chat) {
		this.owner = owner;
		this.chat = chat;
	}

	@Override
	public void onClick(View v) {
		if(chat!=null){
			if(chat.isPlaying()){
				chat.stop();
				owner.audioPlayer.stop();
				owner.clearPlaying();
			}else{
				if (!TextUtils.isEmpty(chat.getContent())){
					owner.playAudio(chat);
				}
			} 
        }
	}
}
