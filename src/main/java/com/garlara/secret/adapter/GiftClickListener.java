/*
 * Click handler on a gift message that opens the gift receive/send screen.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.GiftReceiveSendActivity;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.GiftChat;

class GiftClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {

		// If the gift's user id differs from the current user's id, the screen opens plainly; for
		// the current user's own gift it opens with argument 1.
		if (!UserSession.getCurrentUserId().equals(giftChat.getUserId())) {
			Navigator.openActivity(adapter.chatActivity,
					GiftReceiveSendActivity.class);
			return;
		}

		Navigator.openGiftReceiveSend(adapter.chatActivity, 1);
	}

 final ChatAdapter adapter;
 final GiftChat giftChat;

 GiftClickListener(ChatAdapter adapter, GiftChat gift) {
     this.adapter = adapter;
     this.giftChat = gift;
 }
}
