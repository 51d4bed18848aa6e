/*
 * Handles the check link on the receive popup: it closes the popup and opens the packet record
 * screen for the captured id. It uses the conversation passed to showReceivePopup rather than the
 * owner's field.
 */
package com.garlara.secret.executor;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.redpacket.LuckyPacketRecordActivity;

	class ReceiveRecordClickListener implements View.OnClickListener {
		final LuckyMoneyPopups outer;
		final Conversation conversation; 
		final String id;
		ReceiveRecordClickListener(LuckyMoneyPopups owner,final Conversation conversation,String id){
			outer=owner;
			this.conversation = conversation;
			this.id = id;
		}
		public void onClick(View v) {
			outer.receivePopup.dismiss();
			if(conversation!=null&&conversation.isPrvChat()){
				NRtcManager.setSuppressIncoming(true);				
			}
			// This path always flags the packet as a face packet and sends no money type extra.
			boolean isFacePacket = true;
			Intent intent = new Intent(outer.activity, LuckyPacketRecordActivity.class);
			intent.putExtra("conversation", conversation);
			intent.putExtra("id",this.id);
			intent.putExtra("isFacePacket", isFacePacket);
			outer.activity.startActivity(intent);
		}
	}
