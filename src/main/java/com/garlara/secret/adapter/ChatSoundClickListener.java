/*
 * Click handler for a chat's sound control. It stops a playing chat, plays a stopped one, or opens
 * the content when the chat has no sound.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Chat;

class ChatSoundClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		   if (chat != null)
           {
               chat.getContentDetail();
               if (chat.hasSound())
               {
                   if (chat.isPlaying())
                   {
                       chat.stop();
                       adapter.audioPlayer.stop();
                       adapter.clearMediaStatus();
                   } else
                   {
                       // Unlike the row click handler, this path does not mark the chat read or
                       // record its index before playing.
                       adapter.playVoice(chat);
                   }

               }else
	            {
                  adapter.openChatContent(chat);
	            }
           }
	}
	final ChatAdapter adapter;

    final com.garlara.secret.entity.Chat chat;

    ChatSoundClickListener(ChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }
}
