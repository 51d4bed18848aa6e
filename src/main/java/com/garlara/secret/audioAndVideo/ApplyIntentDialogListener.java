/*
 * Dialog handler that switches the call activity to a new invite: it ends any connected call,
 * loads the invite's ids and names from the intent into the activity, and joins the new channel
 * when the engine and token are ready.
 */
package com.garlara.secret.audioAndVideo;

import android.content.DialogInterface;
import android.content.Intent;

import com.garlara.secret.api.UserSession;

class ApplyIntentDialogListener implements DialogInterface.OnClickListener{

    final Intent intent;
    final AVchatActivity activity;

    ApplyIntentDialogListener(AVchatActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.connecting = false;
        dialog.dismiss();
        // The old call is closed with the old inviteId, childId and nvid, so this must run before
        // those fields are overwritten below.
        if (activity.callConnected) {
            if (activity.type == 0) {
                activity.callManager.sendHangup(activity.inviteId, activity.childId, 1, 0, null);
            } else if (activity.type == 1) {
                activity.callManager.fetchNvidStatus(activity.inviteId, activity.nvid, 0, null);
            }
            activity.rtc.leaveChannel();
        }

        // Long.parseLong throws if the current user id is null or not a number.
        activity.myUid = Long.parseLong(UserSession.getCurrentUserId());
        // Missing numeric extras become 0 and missing string extras become null.
        activity.nvid = intent.getLongExtra("nvid", 0);
        activity.inviteId = intent.getLongExtra("cid", 0);
        activity.childId = intent.getLongExtra("childId", 0);
        activity.type = intent.getIntExtra("type", 0);
        activity.channelName = intent.getStringExtra("channelName");
        activity.nickname = intent.getStringExtra("nickname");
        activity.avatarUrl = intent.getStringExtra("avatar");
        if (activity.rtc != null && activity.token != null) {
            activity.joinChannel();
        }
    }
}
