/*
 * Runs LevelTwoPopup's countdown through its fields. Message 1 decrements remainingSeconds each
 * second and reschedules itself; at zero the title shows the time-up text and message 2 dismisses
 * the popup a second later.
 */
package com.garlara.secret.avatar;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for countdown management in LevelTwoPopup
 */
class LevelTwoCountdownHandler extends Handler {

	final LevelTwoPopup owner;

	LevelTwoCountdownHandler(LevelTwoPopup owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Countdown tick
			owner.remainingSeconds--;
			// From the default of 6, the title shows "00:05" down to "00:01".
			if (owner.remainingSeconds > 0) {
				owner.updateCountdownText(owner.remainingSeconds);
				owner.countdownHandler.sendEmptyMessageDelayed(1, 1000);
			} else {
				owner.titleText.setText("哇哦，时间到");
				owner.countdownHandler.sendEmptyMessageDelayed(2, 1000);
			}
			break;

		case 2:
			// Dismiss the popup
			owner.dismiss();
			break;
		}
	}
}
