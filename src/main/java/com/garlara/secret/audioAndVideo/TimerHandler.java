package com.garlara.secret.audioAndVideo;

import android.os.Handler;
import android.os.Message;

/**
 * Updates the call countdown shown in timeText on message 48 and finishes the activity on message
 * 49; other message codes are ignored.
 */
class TimerHandler extends Handler {

    final ShortAVChatActivity activity;

    TimerHandler(ShortAVChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 48: // 刷新剩余时间
                String timeStr;
                // Values of an hour or more are capped at 3599, so the minutes never exceed two
                // digits.
                if (activity.chatDuration >= 3600) {
                    activity.chatDuration = 3599;
                }
                if (activity.chatDuration > 0) {
                    // The count decrements once per tick and stops at zero; for example 125
                    // becomes 124 and shows "02:04", and 3700 is capped and shows "59:58".
                    activity.chatDuration--;
                }
                timeStr = String.format("%02d:%02d", activity.chatDuration / 60, activity.chatDuration % 60);
                activity.timeText.setText(timeStr);
                return;
            case 49: // 时间到了
                activity.finish();
                return;
            default:
                return;
        }
    }
}
