/*
 * Runs once the comment panel is done and redraws the comment count, show-all link and comment
 * list of the row that was tapped.
 */
package com.garlara.secret.module.school.adapter;

class CommentButtonRefreshRunnable implements Runnable {
    final CommentButtonClickListener parent;

    CommentButtonRefreshRunnable(CommentButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.adapter.refreshCommentCount(parent.holder, parent.secret);
    }
}
