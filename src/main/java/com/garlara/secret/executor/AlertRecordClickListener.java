/*
 * Handles the check link on the alert popup: it closes that popup and opens the packet record
 * screen for the packet id and money type captured when the popup was built.
 */
package com.garlara.secret.executor;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.audioAndVideo.NRtcManager;
import com.garlara.secret.redpacket.LuckyPacketRecordActivity;

	class AlertRecordClickListener implements View.OnClickListener {
		final LuckyMoneyPopups outer;
		final String packetId;
		final  int moneyType;
		AlertRecordClickListener(LuckyMoneyPopups owner,String packetId,int moneyType){
			outer=owner;
			this.packetId=packetId;
			this.moneyType= moneyType;
		}
		public void onClick(View v) {
			outer.alertPopup.dismiss();
			if(outer.conversation!=null&&outer.conversation.isPrvChat()){
				NRtcManager.setSuppressIncoming(true);
			}
			 Intent intent = new Intent(outer.activity, LuckyPacketRecordActivity.class);
				intent.putExtra("conversation", outer.conversation);
				intent.putExtra("id",packetId);	
				intent.putExtra("moneyType",moneyType);
				// Only money type 1 is flagged as a face packet here; for example, type 2 sends
				// false.
				boolean isFacePacket = true;
				if(moneyType != 1) isFacePacket = false;
				intent.putExtra("isFacePacket", isFacePacket);
			outer.activity.startActivity(intent);
		}
	}
