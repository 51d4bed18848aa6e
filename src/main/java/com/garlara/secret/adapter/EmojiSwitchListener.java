/*
 * Parses a raw String reply into emoji switch entries and, only when the code is OK, hands the
 * whole list to the executor reached through the click listener's outer adapter.
 */
package com.garlara.secret.adapter;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.EmojiSwitch;
import com.garlara.secret.executor.BaseExcutor;

import java.util.List;

class EmojiSwitchListener implements BaseExcutor.ResultCallback<String> {
	final ChatAdapter.ChatClickListener owner;

	EmojiSwitchListener(ChatAdapter.ChatClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			List<EmojiSwitch> switches = response.parseInfoList(EmojiSwitch.class);
			owner.outer.executor.setEmojiSwitches(switches);
		}
	}

}
