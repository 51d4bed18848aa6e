/*
 * Deferred step that makes the builder's footer visible and requests the soft keyboard.
 */
package com.garlara.secret.module.comment;

class SecretShowKeyboardTask implements Runnable {

	final SecretCommentBuilder builder;

	SecretShowKeyboardTask(SecretCommentBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.showKeyboard();
	}

}
