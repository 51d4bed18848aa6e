/*
 * Posted when the footer is visible away from the recorded top; reports the cached top and height
 * with the stored position.
 */
package com.garlara.secret.module.comment;

class SecretKeyboardOffsetTask implements Runnable {

	final SecretCommentBuilder builder;
	final int position;

	SecretKeyboardOffsetTask(SecretCommentBuilder builder, int position) {
		this.builder = builder;
		this.position = position;
	}

	@Override
	public void run() {
		builder.keyboardListener.onShowKeyBoard(position, builder.keyboardTop,
				builder.keyboardHeight);
	}

}
