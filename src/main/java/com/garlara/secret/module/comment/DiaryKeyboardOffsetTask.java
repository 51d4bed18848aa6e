/*
 * Posted when the footer is visible away from the recorded top; reports the cached top and height
 * with the stored position.
 */
package com.garlara.secret.module.comment;

class DiaryKeyboardOffsetTask implements Runnable {

	final DiaryCommentBuilder builder;
	final int position;

	DiaryKeyboardOffsetTask(DiaryCommentBuilder builder, int position) {
		this.builder = builder;
		this.position = position;
	}

	@Override
	public void run() {
		builder.keyboardListener.onShowKeyBoard(position, builder.keyboardTop,
				builder.keyboardHeight);
	}

}
