/*
 * Posted by KeyboardStateListener after the keyboard opens; it selects the last chat message and
 * logs the scroll.
 */
package com.garlara.module.game;

import android.util.Log;

class ScrollAfterPopRunnable implements Runnable {
    final KeyboardStateListener listener;

    ScrollAfterPopRunnable(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The listener posts this only when messages is non-null, so size() can be read here.
        int size = listener.activity.messages.size();
        listener.activity.chatList.setSelection(size - 1);
        Log.i("scroll", "弹出");
    }
}
