/*
 * Refreshes the comment area of the captured row and diary when the comment input calls back after
 * a new comment.
 */
package com.garlara.secret.adapter;

class CommentButtonRunnable implements Runnable {
    final CommentButtonClickListener clickListener;

    CommentButtonRunnable(CommentButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.adapter.refreshComments(clickListener.holder, clickListener.diary);
    }
}
