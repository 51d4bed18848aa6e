/*
 * Runnable posted 150 ms after the keyboard opens; it selects the row at messages size minus one
 * so the newest chat message shows.
 */
package com.garlara.secret;

import android.util.Log;

class KeyboardScrollToBottomTask implements Runnable {
    final KeyboardStateListener parent;

    KeyboardScrollToBottomTask(KeyboardStateListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int size = this.parent.activity.messages.size();
        this.parent.activity.chatList.setSelection(size - 1);
        Log.i("scroll", "弹出");
    }
}
