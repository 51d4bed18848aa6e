/*
 * Dispatches AudioChatActivity's numbered messages on the handler's thread. Code 0 stops
 * AudioService and finishes the screen, 1 shows a toast and reports a hangup, 2 and 4 only show
 * toasts, and 3 runs the cancel layout's click handling as if it were tapped. Other codes are
 * ignored.
 */
package com.garlara.secret.audioAndVideo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class AudioChatHandler extends Handler {
    final AudioChatActivity activity;

    AudioChatHandler(AudioChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Intent intent = new Intent(activity.activity, AudioService.class);
                activity.stopService(intent);
                activity.finish();
                break;
            case 1:
                activity.showToast("【对方】不在线或者不在手机旁");
                // Sends a hangup with hangType 2 and videoType 1, using the ids held by
                // audioService; EmptyCallback discards the reply.
                activity.service.sendHangup(activity.audioService.cid,
                        activity.audioService.childId, 2, 1, new EmptyCallback(this));
                break;
            case 2:
                activity.showToast("本次语音聊天结束，如想继续和Ta二人世界，可再次发起语音聊天。");
                break;
            case 3:
                activity.onClick(activity.cancelLayout);
                break;

            case 4:
                activity.showToast("对方手机可能不在身边，建议稍后再次尝试");
                break;
        }
    }
}
