/*
 * Click handler for the popup's unsupport icon. It posts the unsupport action for the owner's
 * conversation and passes the reply to UnsupportResultCallBack.
 */
package com.garlara.secret.executor;

import android.view.View;
import android.widget.ImageView;

class UnsupportClickListener implements View.OnClickListener {
	final ConversationSupportExcutor owner;
	final ImageView supportIcon;
	final ImageView unsupportIcon;

	UnsupportClickListener(
			ConversationSupportExcutor conversationSupportExcutor,
			ImageView supportIcon, ImageView unsupportIcon) {
		this.owner = conversationSupportExcutor;
		this.supportIcon = supportIcon;
		this.unsupportIcon = unsupportIcon;
	}

	@Override
	public void onClick(View v) {
		supportIcon.setClickable(false);
		UnsupportResultCallBack callback = new UnsupportResultCallBack(this);
		// actionType 1 with action 0 marks unsupport; the support icon posts actionType 0 instead.
		owner.actionExcutor.postAction(owner.conversation.getCid(), 1, 0,
				callback);
	}

}
