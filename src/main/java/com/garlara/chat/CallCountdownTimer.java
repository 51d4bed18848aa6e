/*
 * Countdown timer that does nothing on each tick; when it runs out, it hides the owning panel's
 * relation notice and clears the pending nvid and flag, but only if a request is still marked
 * pending.
 */
package com.garlara.chat;

import android.os.CountDownTimer;

class CallCountdownTimer extends CountDownTimer {
    final ChatSidePanel owner;

    CallCountdownTimer(ChatSidePanel owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (owner.hasPendingRequest) {
            owner.hideView(owner.relationNoticeLayout);
            owner.pendingNvid = 0;
            owner.hasPendingRequest = false;
        }
    }
}
