/*
 * Run by the comment input after a reply; it refreshes the row's comment count, "show all" link
 * and comment list through the adapter.
 */
package com.garlara.secret.module.user.adapter;

class CommentReplyRunnable implements Runnable{

    final CommentItemClickListener listener;
    
    CommentReplyRunnable(CommentItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.refreshComments(listener.holder, listener.diary, true);
    }
    
}
