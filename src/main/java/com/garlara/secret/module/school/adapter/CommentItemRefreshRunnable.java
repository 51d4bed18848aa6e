/*
 * Runs once the comment panel is done and redraws the comment count, show-all link and comment
 * list of the row whose comment was tapped.
 */
package com.garlara.secret.module.school.adapter;

class CommentItemRefreshRunnable implements Runnable {
    final CommentItemClickListener parent;

    CommentItemRefreshRunnable(CommentItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.adapter.refreshCommentCount(parent.holder, parent.secret);
    }
}
