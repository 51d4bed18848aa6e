/*
 * Runnable that reloads SchoolChatHotFragment's data through loadData when it runs, for deferred
 * reloads.
 */
package com.garlara.secret.module.school.fragment;

class HotReloadRunnable implements Runnable {
    final SchoolChatHotFragment fragment;

    HotReloadRunnable(SchoolChatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }
}
