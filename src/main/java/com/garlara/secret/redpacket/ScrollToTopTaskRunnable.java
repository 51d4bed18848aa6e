package com.garlara.secret.redpacket;

/**
 * Scrolls the list to the top after more records have been appended.
 */
class ScrollToTopTaskRunnable implements Runnable {
    final LuckyPacketRecordMoreCallBack callback;

    ScrollToTopTaskRunnable(LuckyPacketRecordMoreCallBack luckypacketrecordmorecallback) {
        callback = luckypacketrecordmorecallback;
    }

    @Override
    public void run() {
        callback.activity.listView.setSelection(0);
    }
}
