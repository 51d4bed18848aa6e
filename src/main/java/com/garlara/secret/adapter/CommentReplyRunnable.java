/*
 * Refreshes the captured row's comments after a reply, using the same holder and diary as the item
 * click.
 */
package com.garlara.secret.adapter;

class CommentReplyRunnable implements Runnable {
    final CommentItemClickListener itemListener;

    CommentReplyRunnable(CommentItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void run() {
        itemListener.adapter.refreshComments(itemListener.holder, itemListener.diary);
    }
}
