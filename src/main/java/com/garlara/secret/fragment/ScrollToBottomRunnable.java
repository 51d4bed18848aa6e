/*
 * Scrolls the chat list to its last row, reaching the fragment through the keyboard change
 * handler, and logs the scroll.
 */
package com.garlara.secret.fragment;

import android.util.Log;

class ScrollToBottomRunnable implements Runnable {

	final KeyboardChangeHandler holder;

	ScrollToBottomRunnable(KeyboardChangeHandler holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		int count = holder.fragment.chatList.size();
		holder.fragment.chatListView.setSelection(count - 1);
		Log.i("scroll", "弹出");
	}
}
