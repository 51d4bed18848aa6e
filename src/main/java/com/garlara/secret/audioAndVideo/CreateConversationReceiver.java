/*
 * Passes intents carrying the create-conversation action to the activity's
 * handleConversationBroadcast. Other actions are ignored, and because equals is called on the
 * literal, a null action is ignored too.
 */
package com.garlara.secret.audioAndVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//加载广播
class CreateConversationReceiver extends BroadcastReceiver {
    final WaitingChatActivity activity;

    CreateConversationReceiver(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.garlara.secret.action.CREATE_CONVERSATION".equals(action)) {
            activity.handleConversationBroadcast(intent);
        }
    }
}
