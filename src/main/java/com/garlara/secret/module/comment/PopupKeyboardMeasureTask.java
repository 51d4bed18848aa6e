/*
 * Measures keyboard geometry after the popup and keyboard have appeared, caches it on the builder,
 * and reports it when a listener exists.
 */
package com.garlara.secret.module.comment;

import com.garlara.framework.util.Logger;

class PopupKeyboardMeasureTask implements Runnable {

	final PopupCommentBuilder builder;
	final int position;

	PopupKeyboardMeasureTask(PopupCommentBuilder builder, int position) {
		this.builder = builder;
		this.position = position;
	}

	@Override
	public void run() {
		final int locs[] = new int[2];
		// Window coordinates exclude the status bar, so its height is added to top and removed
		// from height. Panel top 900, panel height 200, screen 1920 and status 60 give keyboard
		// 1920 - 1100 = 820, top 960 and height 760.
		builder.inputPanel.getLocationInWindow(locs);
		final int bottom = locs[1] + builder.inputPanel.getHeight();
		final int screenHeight = builder.context.getResources().getDisplayMetrics().heightPixels;
		final int keyboard = screenHeight - bottom;
		final int status = builder.getStatusBarHeight();
		Logger.info("DiaryCommentBuilder", "onComment LY = " + position + ", "
				+ locs[1] + ", " + keyboard + status);
		builder.keyboardShown = true;
		builder.keyboardTop = locs[1] + status;
		builder.keyboardHeight = keyboard - status;

		if (builder.keyboardListener != null)
			builder.keyboardListener.onShowKeyBoard(position,
					builder.keyboardTop, builder.keyboardHeight);
	}
}
