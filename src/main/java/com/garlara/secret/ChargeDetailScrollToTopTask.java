/*
 * Runnable posted by ChargeDetailLoadCallback that moves the charge-detail list back to its first
 * row after a fresh page is shown.
 */
package com.garlara.secret;

class ChargeDetailScrollToTopTask implements Runnable {
    final ChargeDetailLoadCallback owner;

    ChargeDetailScrollToTopTask(ChargeDetailLoadCallback owner) {
        this.owner=owner;
    }

    public void run() {
        owner.activity.listView.setSelection(0);
    }
}
