/*
 * Reacts to broadcasts during a call by calling back into the owning ShortAVChatActivity. Losing
 * the network interrupts the call. Screen off, screen on and the home key either interrupt the
 * call or toggle the local video, depending on callStage. While callStage is 0, a second check
 * also forwards speak-request and create-conversation broadcasts.
 */
package com.garlara.secret.audioAndVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garlara.framework.util.NetworkUtils;

class CallStateReceiver extends BroadcastReceiver {

    final ShortAVChatActivity activity;

    CallStateReceiver(ShortAVChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null or empty action skips every branch, including the stage-0 forwarding below.
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    activity.interrupt(1);
                }
            } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                activity.logMessage("Action_screen_off");
                // In stage 0 the call is interrupted; in any other stage the local video is muted
                // instead, but only if both the call manager and its RTC engine exist.
                if (activity.callStage == 0) {
                    activity.interrupt(0);
                } else if (!(activity.callManager == null || activity.callManager.getRtc() == null)) {
                    activity.callManager.getRtc().muteVideoStream(activity.selfId, true);
                }
            } else if (action.equals("android.intent.action.SCREEN_ON")) {
                activity.logMessage("Action_screen_on");
                // Unmuting happens only in stage 1, so turning the screen on in any other stage
                // leaves the video as it is.
                if (activity.callStage == 1 && activity.callManager != null && activity.callManager.getRtc() != null) {
                    activity.callManager.getRtc().muteVideoStream(activity.selfId, false);
                }
            } else if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                if (TextUtils.equals(intent.getStringExtra("reason"), "homekey")) {
                    if (activity.callStage == 0) {
                        activity.interrupt(0);
                    } else if (activity.callManager != null) {
                        NRtcManager.muteVideo(context);
                    }
                }
            } else if (action.equals("com.garlara.secret.action.change_scene")) {
                activity.switchScene(intent);
            }
            // This check is outside the chain above, so it runs for every action, including those
            // already handled there.
            if (activity.callStage == 0) {
                if (action.equals("ACTION_SPEAK_REQUEST")) {
                    activity.onRequestIdChanged(intent);
                } else if (action.equals("com.garlara.secret.action.CREATE_CONVERSATION")) {
                    activity.onAccept(intent);
                }
            }
        }
    }
}
