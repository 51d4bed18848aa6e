/*
 * Finishes a gold-host share once the chat is sent. It re-enables the share layout and stores the
 * game ID and the share time under keys built from the conversation's cid. It then sends a game
 * invite to the same conversation.
 */
package com.garlara.secret;

import android.widget.LinearLayout;

import com.garlara.framework.util.DateUtils;
import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.executor.BaseExcutor;

import java.util.Date;

class ShareRewardCallback implements BaseExcutor.ResultCallback<Chat> {
    final GameGusessActivity activity;
    final LinearLayout layout;
    final Conversation conversation;

    ShareRewardCallback(GameGusessActivity activity, LinearLayout layout, Conversation conversation) {
        this.activity = activity;
        this.layout = layout;
        this.conversation = conversation;
    }

    @Override
    public void onResult(Chat chat) {
        // Turns the layout back on for the next share.
        this.layout.setEnabled(true);
        // Keys are the prefix, the cid and a literal "0". Example: cid 12 gives
        // "GOLD_HOST_SHARE120".
        PreferenceHelper.putInt3(activity.activity, "GOLD_HOST_SHARE" + activity.cid + "0", activity.gameId);
        PreferenceHelper.putString3(this.activity.activity, "GOLD_HOST_SHARE_TIME" + this.activity.cid + "0", DateUtils.formatDateTimeSafe(new Date()));
        activity.sendGameInvite(this.conversation);
    }
}
