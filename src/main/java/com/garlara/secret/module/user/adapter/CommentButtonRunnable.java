/*
 * Callback handed to the comment input; when run it refreshes the owning row's comment count, link
 * and list, reusing the click listener's holder and diary.
 */
package com.garlara.secret.module.user.adapter;

class CommentButtonRunnable implements Runnable{
    
    final CommentButtonClickListener parent;
    
    CommentButtonRunnable(CommentButtonClickListener parent){
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.adapter.refreshComments(parent.holder, parent.diary, true);
    }
    
}
