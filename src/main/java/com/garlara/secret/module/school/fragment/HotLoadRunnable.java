/*
 * Wraps SchoolChatHotFragment.loadData in a Runnable so a data load can be posted for later.
 */
package com.garlara.secret.module.school.fragment;

class HotLoadRunnable implements Runnable {
    final SchoolChatHotFragment fragment;

    HotLoadRunnable(SchoolChatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadData();
    }
}
