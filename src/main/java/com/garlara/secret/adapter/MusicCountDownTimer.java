/*
 * Countdown that copies the remaining milliseconds into the adapter's lastScrollTime on each tick
 * and redraws the list.
 */
package com.garlara.secret.adapter;

import android.os.CountDownTimer;

// 音乐条
class MusicCountDownTimer extends CountDownTimer {
	final ChatAdapter adapter;

    public void onTick(long time) {
        adapter.lastScrollTime = time;
        adapter.notifyDataSetChanged();
    }

    public void onFinish() {
        // When the countdown finishes, no time is left.
        adapter.lastScrollTime = 0;
        adapter.notifyDataSetChanged();
        // This cancels whichever timer the adapter holds in its countDownTimer field.
        adapter.countDownTimer.cancel();
    }

    MusicCountDownTimer(ChatAdapter adapter, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.adapter = adapter;
    }
}
