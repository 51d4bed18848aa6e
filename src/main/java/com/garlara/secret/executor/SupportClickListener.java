/*
 * Click handler for the popup's support icon. It posts the support action for the owner's
 * conversation and hands the reply to SupportResultCallBack.
 */
package com.garlara.secret.executor;

import android.view.View;
import android.widget.ImageView;

class SupportClickListener implements View.OnClickListener {
	final ConversationSupportExcutor owner;
	final ImageView supportIcon;
	final ImageView unsupportIcon;

	SupportClickListener(ConversationSupportExcutor conversationSupportExcutor,
			ImageView supportIcon, ImageView unsupportIcon) {
		this.owner = conversationSupportExcutor;
		this.supportIcon = supportIcon;
		this.unsupportIcon = unsupportIcon;
	}

	@Override
	public void onClick(View v) {
		// Turning off clicks here blocks repeat taps while the request is in flight.
		supportIcon.setClickable(false);
		SupportResultCallBack callback = new SupportResultCallBack(this);
		// actionType 0 means support; UnsupportClickListener posts 1 for the same conversation.
		owner.actionExcutor.postAction(owner.conversation.getCid(), 0, 0,
				callback);
	}

}
