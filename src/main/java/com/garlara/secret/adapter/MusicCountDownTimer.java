package com.garlara.secret.adapter;

import android.os.CountDownTimer;

import com.garlara.secret.entity.UserTestMusic;

// 音乐条
class MusicCountDownTimer extends CountDownTimer {
	/**
	 * Each tick stores the remaining milliseconds and redraws the list.
	 */
	final ChatAdapter adapter;
	final UserTestMusic music;

    public void onTick(long time) {
        adapter.lastScrollTime = time;
        adapter.notifyDataSetChanged();
    }

    public void onFinish() {
        // When the countdown finishes, no time is left.
        adapter.lastScrollTime = 0;
        adapter.notifyDataSetChanged();
        adapter.countDownTimer.cancel();
    }

    MusicCountDownTimer(ChatAdapter adapter, long millisInFuture, long interval, UserTestMusic music) {
        super(millisInFuture, interval);
        this.adapter = adapter;
        this.music = music;
    }
}
