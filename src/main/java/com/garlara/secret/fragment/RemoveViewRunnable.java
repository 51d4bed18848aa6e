package com.garlara.secret.fragment;

/**
 * Removes the overlay view from the layout and clears the muted flag.
 */
class RemoveViewRunnable implements Runnable {
    final ChatManager item;

    RemoveViewRunnable(ChatManager item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.fragment.mainLayout.removeView(item.view);
        item.fragment.isMuted = false;
    }
}
