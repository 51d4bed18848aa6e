/*
 * Parses a ConversationSupport reply for ChatAdapter and stores it on the owner; when its sex
 * limit or generation is non-zero, both are copied onto the owner's conversation and written
 * through configStore.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.entity.ConversationSupport;
import com.garlara.secret.api.ApiResponse;

import net.tsz.afinal.http.AjaxCallBack;

class ConversationCallback extends AjaxCallBack {

	final ChatAdapter owner;

	ConversationCallback(ChatAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		parseResult((String) t);
	}

	public void parseResult(String t) {
		super.onSuccess(t);
		ApiResponse resp = new ApiResponse(t);
		if (resp.isCodeOk()) {
			ConversationSupport info = resp.parseInfo(ConversationSupport.class);
			// Assigned before the null check, so a reply without info replaces any earlier value
			// with null.
			owner.conversationSupport = info;

			if (info == null) {
				return;
			}

			int sex = info.getLimitSex();
			int rangeDstype = info.getGeneration();
			// Example: limitSex 0 and generation 0 leaves the stored conversation untouched, while
			// limitSex 1 and generation 0 copies and persists both values.
			if (sex == 0 && rangeDstype == 0) {
				return;
			}

			owner.conversation.setLimitSex(info.getLimitSex());
			owner.conversation.setGeneration(info.getGeneration());
			// Only the limitSex and generation fields are named for this update.
			owner.configStore.updateFieldsWithWhere(owner.conversation,
					new String[] { "limitSex",
							"generation" }, new String[] {});

		}
	}
}
