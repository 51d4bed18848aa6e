/*
 * Reacts to three broadcast actions for AudioChatActivity. An invite sends a hangup request for
 * the cid and childId carried in the intent. A refusal shows a busy or declined toast only when
 * the audio service type is 0, and then posts handler message 0 after two seconds. A scene change
 * does nothing.
 */
package com.garlara.secret.audioAndVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallActionReceiver  extends BroadcastReceiver{
    final AudioChatActivity activity;

    CallActionReceiver(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.garlara.secret.action.invite_av")) {
            // Missing cid or childId extras default to 0.
            activity.service.sendHangup(intent.getLongExtra("cid", 0), intent.getLongExtra("childId", 0), 4, 1, null);
        } else if (action.equals("com.garlara.secret.action.refuse_av")) {
            if (activity.audioService.type == 0) {
                // hangType 4 shows the busy toast; any other value, including a missing extra read
                // as 0, shows the declined toast.
                int hangType = intent.getIntExtra("hangType", 0);
                if (hangType == 4) {
                    activity.showToast("对方忙线中");
                } else {
                    activity.showToast("对方拒绝了你的语音通话邀请");
                }
            }
            activity.handler.sendEmptyMessageDelayed(0,2000);
        } else if (action.equals("com.garlara.secret.action.change_scene")) {

        }
    }
}
