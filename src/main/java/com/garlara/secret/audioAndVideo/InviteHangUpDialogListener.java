/*
 * Dialog button handler that sends a hang-up for the cid and childId carried in the invite intent,
 * with no result callback.
 */
package com.garlara.secret.audioAndVideo;

import android.content.DialogInterface;
import android.content.Intent;

class InviteHangUpDialogListener implements DialogInterface.OnClickListener{

    final Intent intent;
    final AVchatActivity activity;

    InviteHangUpDialogListener(AVchatActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Missing extras default to 0, and the activity's own call fields are left unchanged.
        activity.callManager.sendHangup(intent.getLongExtra("cid", 0),
                intent.getLongExtra("childId", 0), 0, 0, null);
    }
}
