/*
 * Posted when the footer was hidden but the keyboard geometry is already cached; reports the
 * cached top and height with the stored position.
 */
package com.garlara.secret.module.comment;

class DiaryKeyboardDelayedTask implements Runnable {
	final DiaryCommentBuilder builder;
	final int position;

	DiaryKeyboardDelayedTask(DiaryCommentBuilder builder, int position) {
		this.builder = builder;
		this.position = position;
	}

	@Override
	public void run() {
		builder.keyboardListener.onShowKeyBoard(position, builder.keyboardTop,
				builder.keyboardHeight);
	}

}
