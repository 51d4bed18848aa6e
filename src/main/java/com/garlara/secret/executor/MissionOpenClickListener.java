/*
 * Starts the reply that a mission packet asks for. It closes the mission popup, records the
 * mission id on the chat fragment, then begins a text, photo or audio reply according to the
 * mission type.
 */
package com.garlara.secret.executor;

import android.view.View;

import com.garlara.chat.ChatSidePanel;
import com.garlara.secret.IChatActivity;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.PacketStatu;

class MissionOpenClickListener implements View.OnClickListener {
	final LuckyMoneyPopups outer;
	final String slmid;
	final Chat chat;
	final PacketStatu pm;
	final int mType;
	
	MissionOpenClickListener(LuckyMoneyPopups owner,String slmid,Chat chat ,PacketStatu pm,int mType){
		outer=owner;
		this.slmid= slmid;
		this.chat= chat;
		this.pm= pm;
		this.mType= mType;
	}
	public void onClick(View v) {
		outer.missionPopup.dismiss();


		((IChatActivity)outer.activity).getChatFragment().getMissionHelper().setMissionId(slmid);
		// The activity must implement IChatActivity, or the casts throw. Without a chat, a stub
		// chat whose only data is the packet's image URL as avatar stands in as the reply target.
		Chat stubChat = null;
		if(chat == null){
			stubChat = new Chat();
			stubChat.setAvatar(pm.getImageUrl());

		}
		switch (mType) {
		case 0:
			// Each branch sets the shared static request count (1 for text, 2 for photo, 3 for
			// audio) before starting the reply.
			ChatSidePanel.sRequestCount = 1;
			if (chat == null) {
                ((IChatActivity)outer.activity).getChatFragment().startTextReply(stubChat);
			} else {
                ((IChatActivity)outer.activity).getChatFragment().startTextReply(chat);

			}
			break;
		case 1:
			if (chat == null) {

                ((IChatActivity)outer.activity).getChatFragment().setReplyAvatar(stubChat.getAvatar());
			} else {
				((IChatActivity)outer.activity).getChatFragment().setReplyAvatar(chat.getAvatar());

			}
			ChatSidePanel.sRequestCount = 2;
			outer.showPhotoChooser();
			break;
		case 2:
			if (chat == null) {
                ((IChatActivity)outer.activity).getChatFragment().setReplyAvatar(stubChat.getAvatar());
			} else {
                ((IChatActivity)outer.activity).getChatFragment().setReplyAvatar(chat.getAvatar());
			}
			ChatSidePanel.sRequestCount = 3;
            ((IChatActivity)outer.activity).getChatFragment().startAudioReply();
			break;

		// Any other type only dismisses the popup and sets the mission id.
		default:
			break;
		}

	}
}
