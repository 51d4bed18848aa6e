/*
 * Runnable that sets the fragment's isLoadingHistory back to false, reached through the owning
 * HistoryChatLoadTask.
 */
package com.garlara.secret.fragment;

class ResetRequestFlagTask implements Runnable {
    private final ChatFragment.HistoryChatLoadTask owner;

    ResetRequestFlagTask(ChatFragment.HistoryChatLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.isLoadingHistory = false;
    }
}
