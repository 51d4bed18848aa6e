/*
 * Each tick adds one to minLines. Once minLines exceeds UserSession.timeoutSeconds (with 60, on
 * the 61st tick), it sets maxLines to 3, sends message 5 and cancels itself. Otherwise it sends
 * message 1.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.UserSession;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
    final ChatFragment fragment;

    RecordTimerTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.minLines++;
        if (fragment.minLines > UserSession.timeoutSeconds) {
            fragment.maxLines = 3;
            fragment.handler.sendEmptyMessage(5);
            cancel();
        } else {
            fragment.handler.sendEmptyMessage(1);
        }

    }

}
