/*
 * Click handler for a chat row. It marks the chat read, then either toggles voice playback or
 * opens the chat's content.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Chat;
import com.garlara.secret.media.SoundService;

class ChatItemClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	final Chat chat;

    public void onClick(View view)
    {
       // A null chat makes the click do nothing.
       if (chat != null) {
               // Reading is recorded before playback, so the list redraw and the database update
               // happen first.
               if (!chat.isRead()) {
                    chat.read();
                    adapter.notifyDataSetChanged();
                    adapter.chatDao.update(chat);
                }
               if (chat.hasSound()) {
                    // Tapping a playing chat stops it. Otherwise the adapter stores this chat's
                    // index, SoundService receives command 3, and playback starts.
                    if (chat.isPlaying()) {
                        chat.stop();
                        adapter.audioPlayer.stop();
                        adapter.clearMediaStatus();
                    } else {
                        adapter.pageIndex = adapter.indexOfChat(chat);
                        SoundService.enqueueCommand(3);
                        adapter.playVoice(chat);
                    }
                }else
   	            {
                    // Chats without sound open their content instead.
                    adapter.openChatContent(chat);
   	            }
            }
    }

    ChatItemClickListener(ChatAdapter adapter, Chat chat) {
        this.adapter = adapter;
        this.chat = chat;
    }
}
