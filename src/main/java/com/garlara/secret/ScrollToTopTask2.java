package com.garlara.secret;

/**
 * Scrolls the list back to its first row.
 */
class ScrollToTopTask2 implements Runnable {
    final ChargeDetailLoadCallback owner;

    ScrollToTopTask2(ChargeDetailLoadCallback i) {
        owner=i;
    }

    public void run() {
        owner.activity.listView.setSelection(0);
    }
}
