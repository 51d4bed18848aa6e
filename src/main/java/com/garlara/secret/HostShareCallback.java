/*
 * After sharing into a conversation, re-enables the share entry and records which game was shared
 * and when, keyed by that conversation. It then sends the game-enter message to that conversation.
 */
package com.garlara.secret;

import android.widget.LinearLayout;

import com.garlara.framework.util.PreferenceHelper;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.entity.Conversation;

import java.util.Date;

class HostShareCallback implements com.garlara.secret.executor.BaseExcutor.ResultCallback<Chat> {
    final GameDiceActivity activity;
    final LinearLayout shareEntry;
    final Conversation conversation;

    HostShareCallback(GameDiceActivity gameDiceActivity, LinearLayout linearLayout, Conversation conversation) {
        activity = gameDiceActivity;
        shareEntry = linearLayout;
        this.conversation = conversation;
    }

    @Override
    public void onResult(final Chat result) {
        // The entry is re-enabled on any reply, so it can be tapped again.
        shareEntry.setEnabled(true);
        // Keys are built as prefix + conversationId + "0", so conversation 42 uses
        // GOLD_HOST_SHARE420 and GOLD_HOST_SHARE_TIME420.
        PreferenceHelper.putInt3(
                activity.hostActivity, "GOLD_HOST_SHARE" + activity.conversationId + "0", activity.gameId);
        PreferenceHelper.putString3(activity.hostActivity, "GOLD_HOST_SHARE_TIME" + activity.conversationId + "0",
                com.garlara.framework.util.DateUtils.formatDateTimeSafe(new Date()));
        activity.sendGameEnterMessage(conversation);
    }
}
