/*
 * Runnable that moves the owner's comment list selection to the first row each time it is run.
 */
package com.garlara.secret.fragment;

class DiaryCommentScrollRunnable implements Runnable {

    final DiaryCommentFragment owner;

    DiaryCommentScrollRunnable(DiaryCommentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.commentListView.setSelection(0);
    }
}
