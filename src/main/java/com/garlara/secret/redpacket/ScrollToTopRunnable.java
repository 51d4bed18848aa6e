/*
 * Scrolls the list of the activity held by a LuckyPacketRecordRefreshCallBack back to its first
 * row when run.
 */
package com.garlara.secret.redpacket;

class ScrollToTopRunnable implements Runnable {
    final LuckyPacketRecordRefreshCallBack callback;

    ScrollToTopRunnable(LuckyPacketRecordRefreshCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.listView.setSelection(0);
    }
}
