/*
 * Moves the photo comment list to its first row when run; the load callback queues it after a
 * fresh page.
 */
package com.garlara.secret.fragment;

class PhotoCommentScrollToTopRunnable implements Runnable {

    final PhotoCommentLoadCallback parent;

    PhotoCommentScrollToTopRunnable(PhotoCommentLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.listView.setSelection(0);
    }

}
