/*
 * Delayed step that asks the input method to show the keyboard for the popup's edit field.
 */
package com.garlara.secret.module.comment;

class PopupShowKeyboardTask implements Runnable {

	final PopupCommentBuilder builder;

	PopupShowKeyboardTask(PopupCommentBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.inputMethod.showSoftInput(builder.contentEdit, 0);
	}

}
