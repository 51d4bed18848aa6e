/*
 * Handler that turns numeric message codes from timers, callbacks and receivers into actions on
 * the call activity: finishing it, hanging up an unanswered call with a toast, or triggering the
 * cancel button.
 */
package com.garlara.secret.audioAndVideo;

import android.os.Handler;
import android.os.Message;

class AVchatHandler extends Handler{

    final AVchatActivity activity;

    AVchatHandler(AVchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            //关闭
            case 0:
                activity.finish();
                break;

            //未答复
            case 1:
                activity.showToast("【对方】不在线或者不在手机旁");
                activity.callManager.sendHangup(activity.inviteId, activity.childId, 2, 0, new HandlerNoopCallback(this));
                break;

            //时间段
            case 2:
                // There is no break here, so after the toast control falls through into case 3 and
                // clicks the cancel image as well.
                activity.showToast("本次视频结束，如想继续和Ta二人世界，可再次发起视频。");

            //关闭
            case 3:
                activity.onClick(activity.cancelImage);
                break;

            default:
                break;
        }
    }
}
