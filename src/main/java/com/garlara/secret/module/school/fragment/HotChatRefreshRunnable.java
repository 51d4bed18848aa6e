/*
 * Runnable that prepares SchoolChatHotFragment's chat and then runs the pending action, if any,
 * without reloading data.
 */
package com.garlara.secret.module.school.fragment;

class HotChatRefreshRunnable implements Runnable {
    final SchoolChatHotFragment fragment;

    HotChatRefreshRunnable(SchoolChatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.prepareChat();
        if (fragment.pendingAction != null) {

            fragment.pendingAction.run();
        }
    }
}
