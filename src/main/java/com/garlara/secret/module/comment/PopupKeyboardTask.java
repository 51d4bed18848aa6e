/*
 * Posted on later opens once geometry is cached; reports the stored position with the cached
 * keyboard top and height.
 */
package com.garlara.secret.module.comment;

class PopupKeyboardTask implements Runnable {

	final PopupCommentBuilder builder;
	final int position;

	PopupKeyboardTask(PopupCommentBuilder builder, int position) {
		this.builder = builder;
		this.position = position;
	}

	@Override
	public void run() {
		builder.keyboardListener.onShowKeyBoard(position, builder.keyboardTop,
				builder.keyboardHeight);
	}

}
