/*
 * Drives LevelTwoBiggerPopup's countdown by writing its package-visible fields. Message 1 is a
 * one-second tick that reschedules itself until the count reaches zero, then locks the buttons and
 * queues message 2, which dismisses the popup a second later.
 */
package com.garlara.secret.avatar;

import android.os.Handler;
import android.os.Message;

class LevelTwoBiggerCountdownHandler extends Handler {
	final LevelTwoBiggerPopup owner;

	LevelTwoBiggerCountdownHandler(LevelTwoBiggerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Decrementing before the check means a 9-second start shows 8 down to 1, and the tick
			// that reaches 0 takes the time-up branch instead.
			owner.remainingSeconds--;
			if (owner.remainingSeconds > 0) {
				owner.updateCountdownText(owner.remainingSeconds);
				owner.countdownHandler.sendEmptyMessageDelayed(1, 1000);
			} else {
				owner.titleText.setText("哇哦，时间到");
				// The current avatar is shown as liked and both buttons are disabled, so no click
				// can change it before the dismiss arrives.
				owner.setLikeState(owner.likeText, true);
				owner.setUnlikeState(owner.unlikeText, false);
				owner.likeText.setEnabled(false);
				owner.unlikeText.setEnabled(false);
				owner.countdownHandler.sendEmptyMessageDelayed(2, 1000);
			}
			break;
		case 2:
			owner.dismiss();
			break;
		}
	}
}
