/*
 * Runnable that jumps chatListView to the row index given at construction, using setSelection
 * without animation.
 */
package com.garlara.secret.fragment;

class ScrollListTask implements Runnable {
    private final ChatFragment fragment;
    private final int position;

    ScrollListTask(ChatFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void run() {
        fragment.chatListView.setSelection(position);
    }
}
