/*
 * Runnable that re-checks whether SchoolChatHotFragment's composer should be visible, for posting
 * to a handler or view.
 */
package com.garlara.secret.module.school.fragment;

class HotRefreshRunnable implements Runnable {
    final SchoolChatHotFragment fragment;

    HotRefreshRunnable(SchoolChatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkComposerVisibility();
    }
}
