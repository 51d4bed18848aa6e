/*
 * Jumps the comment list to its first row; CommentListCallback posts it to the list so it runs
 * after the current UI work.
 */
package com.garlara.secret.module.school.fragment;

class ScrollToTopRunnable implements Runnable {
    final CommentListCallback parent;

    ScrollToTopRunnable(CommentListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.commentList.setSelection(0);
    }
}
