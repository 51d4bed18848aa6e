/*
 * Handles the sponsor-info reply that ConversationSupportExcutor requests. It marks support as
 * loaded and, on an OK reply, opens the support popup with the parsed info.
 */
package com.garlara.secret.executor;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ConversationSupport;

import net.tsz.afinal.http.AjaxCallBack;

class SupportStatusCallBack extends AjaxCallBack {
	final ConversationSupportExcutor owner;

	SupportStatusCallBack(ConversationSupportExcutor conversationSupportExcutor) {
		this.owner = conversationSupportExcutor;
	}

	@Override
	public void onSuccess(Object t) {
		handleSupportResponse((String) t);
	}

	public void handleSupportResponse(String t) {
		super.onSuccess(t);
		// This flag is set before the code is checked, so even a non-OK reply stops later timer
		// events from asking again.
		owner.supportLoaded = true;
		ApiResponse apiResponse = new ApiResponse(t);

		// The popup is shown only when the reply's code is OK.
		if (apiResponse.isCodeOk()) {
			ConversationSupport supportInfo = apiResponse
					.parseInfo(ConversationSupport.class);
			owner.showSupportDialog(supportInfo);
		}
	}

}
