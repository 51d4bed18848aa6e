/*
 * Scrolls the presenter's user list back to its first row. It is posted after a visit-log search
 * so it runs once the list has taken the new data.
 */
package com.garlara.secret.module.recommend;

class ScrollToTopRunnable implements Runnable {
    final VisitLogSearchCallback owner;

    ScrollToTopRunnable(VisitLogSearchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.userListView.setSelection(0);
    }
}
