/*
 * Broadcast receiver that routes app and system broadcasts to the call activity: new invites,
 * refusals, scene level changes, and screen or home-key events that mute or unmute the local video
 * stream while a call is connected.
 */
package com.garlara.secret.audioAndVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class AvBroadcastReceiver extends BroadcastReceiver{

    final AVchatActivity activity;

    AvBroadcastReceiver(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no action would make action.equals throw.
        String action = intent.getAction();
        if (action.equals("com.garlara.secret.action.invite_av")) {
            activity.showInviteDialog(intent);
        } else if (action.equals("com.garlara.secret.action.refuse_av")) {
            // The toast shows only when type is 0; message 0 finishes the activity after 2000 ms
            // in either case.
            if (activity.type == 0) {
                activity.showToast("对方拒绝了你的视频邀请");
            }
            activity.handler.sendEmptyMessageDelayed(0, 2000);
        } else if (action.equals("com.garlara.secret.action.change_scene")) {
            activity.oppositeLevel = intent.getIntExtra("levelOppsite", 0);
            activity.updateSlurViews();
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            if (activity.rtc != null && activity.callConnected) {
                activity.audioManager.getRtc().muteVideoStream(activity.myUid, true);
            }
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            if (activity.rtc != null && activity.callConnected) {
                activity.audioManager.getRtc().muteVideoStream(activity.myUid, false);
            }
        } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            // TextUtils.equals accepts a null reason, and only the home key reason mutes; this
            // branch never unmutes.
            if (TextUtils.equals(reason, "homekey")) {
                if (activity.rtc != null && activity.callConnected) {
                    NRtcManager.muteVideo(context);
                }
            }
        }
    }
}
