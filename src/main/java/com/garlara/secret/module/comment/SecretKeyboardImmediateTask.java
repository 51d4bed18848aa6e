/*
 * Posted when the footer already sits at the recorded keyboard top; reports that top with height 0
 * and the stored position.
 */
package com.garlara.secret.module.comment;

class SecretKeyboardImmediateTask implements Runnable {

	final SecretCommentBuilder builder;
	final int position;

	SecretKeyboardImmediateTask(SecretCommentBuilder builder, int position) {
		this.builder = builder;
		this.position = position;
	}

	@Override
	public void run() {
		builder.keyboardListener.onShowKeyBoard(position, builder.keyboardTop,
				0);
	}

}
