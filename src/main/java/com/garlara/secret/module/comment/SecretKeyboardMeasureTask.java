/*
 * Runs after the footer and keyboard have had time to appear. It measures where the footer sits,
 * caches the result on the builder and reports it to the listener.
 */
package com.garlara.secret.module.comment;

import com.garlara.framework.util.Logger;

class SecretKeyboardMeasureTask implements Runnable {

	final SecretCommentBuilder builder;
	final int position;

	SecretKeyboardMeasureTask(SecretCommentBuilder builder, int position) {
		this.builder = builder;
		this.position = position;
	}

	@Override
	public void run() {
		final int locs[] = new int[2];
		builder.footer.getLocationOnScreen(locs);
		final int bottom = locs[1] + builder.footer.getHeight();
		final int screenHeight = builder.activity.getResources().getDisplayMetrics().heightPixels;
		// Keyboard height is the space below the footer. With screen height 1920, footer top 1000
		// and footer height 100, it is 1920 - 1100 = 820.
		final int keyboard = screenHeight - bottom;
		Logger.info("DiaryCommentBuilder", "onComment LY = " + position + ", "
				+ locs[1] + ", " + keyboard);
		// From here on, scheduleKeyboard reuses these cached values instead of measuring again.
		builder.keyboardShown = true;
		builder.keyboardTop = locs[1];
		builder.keyboardHeight = keyboard;
		builder.keyboardListener.onShowKeyBoard(position, builder.keyboardTop,
				builder.keyboardHeight);
	}
}
