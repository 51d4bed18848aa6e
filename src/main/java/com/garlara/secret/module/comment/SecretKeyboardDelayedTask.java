/*
 * Posted when the footer was hidden but the keyboard geometry is cached; reports the cached top
 * and height with the stored position.
 */
package com.garlara.secret.module.comment;

class SecretKeyboardDelayedTask implements Runnable {
	final SecretCommentBuilder builder;
	final int position;

	SecretKeyboardDelayedTask(SecretCommentBuilder builder, int position) {
		this.builder = builder;
		this.position = position;
	}

	@Override
	public void run() {
		builder.keyboardListener.onShowKeyBoard(position, builder.keyboardTop,
				builder.keyboardHeight);
	}

}
