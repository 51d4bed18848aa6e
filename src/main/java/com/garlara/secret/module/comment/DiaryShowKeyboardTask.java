/*
 * Deferred step that makes the builder's footer visible and requests the soft keyboard.
 */
package com.garlara.secret.module.comment;

class DiaryShowKeyboardTask implements Runnable {

	final DiaryCommentBuilder builder;

	DiaryShowKeyboardTask(DiaryCommentBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.showKeyboard();
	}

}
