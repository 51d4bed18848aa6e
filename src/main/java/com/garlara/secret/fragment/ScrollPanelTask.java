/*
 * Runnable that jumps onlySeeListView to the row index given at construction, using setSelection
 * without animation.
 */
package com.garlara.secret.fragment;

class ScrollPanelTask implements Runnable {
    private final ChatFragment fragment;
    private final int position;

    ScrollPanelTask(ChatFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    public void run() {
        fragment.onlySeeListView.setSelection(this.position);
    }
}
