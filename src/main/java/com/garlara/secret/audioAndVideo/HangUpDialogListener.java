/*
 * Dialog button handler that ends the call. It closes the dialog and ends the video if connected.
 * It sends a hangup request when the call is not connected and the audio service type is 0. It
 * then stops AudioService and finishes the activity.
 */
package com.garlara.secret.audioAndVideo;

import android.content.DialogInterface;
import android.content.Intent;

class HangUpDialogListener implements android.content.DialogInterface.OnClickListener {
    final AudioChatActivity activity;

    HangUpDialogListener(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (activity.audioService.connected) {
            activity.endVideo(null);
        }
        if (!activity.audioService.connected && activity.audioService.type == 0) {
            activity.service.sendHangup(activity.audioService.cid, activity.audioService.childId, 2, 1, null);
        }
        Intent audioService = new Intent(activity.activity, AudioService.class);
        activity.stopService(audioService);
        activity.finish();
    }
}
