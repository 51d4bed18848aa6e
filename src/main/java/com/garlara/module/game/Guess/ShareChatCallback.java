/*
 * After a share chat is sent, stores the gameId and the current time in preferences, then lets the
 * activity continue through afterShareChat. Both keys are built from the cid followed by "0".
 */
package com.garlara.module.game.Guess;

import android.widget.LinearLayout;

import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

import java.util.Date;

class ShareChatCallback implements BaseExcutor.ResultCallback<Chat> {
	final GameGuessActivity activity;
	final Conversation conversation;
	final LinearLayout layout;

	ShareChatCallback(GameGuessActivity activity, Conversation conversation,
                      LinearLayout layout) {
		this.activity = activity;
		this.conversation = conversation;
		this.layout = layout;
	}

	@Override
	public void onResult(Chat result) {
        // For cid 12, the keys are GOLD_HOST_SHARE120 and GOLD_HOST_SHARE_TIME120.
        PreferenceHelper.putInt3(activity.hostActivity, "GOLD_HOST_SHARE" + activity.cid + "0", activity.gameId);
        PreferenceHelper.putString3(activity.hostActivity, "GOLD_HOST_SHARE_TIME" + activity.cid + "0", DateUtils.formatDateTimeSafe(new Date()));
		activity.afterShareChat(conversation, layout);
	}
}
