/*
 * Callback that DiaryCommentButtonClickListener hands to commentInput.showCommentInput. When run,
 * it re-binds that row's comment count through the adapter with the flag true.
 */
package com.garlara.secret.module.school.adapter;

class CommentButtonRunnable implements Runnable{
    final DiaryCommentButtonClickListener parent;

    CommentButtonRunnable(DiaryCommentButtonClickListener parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.adapter.bindCommentCount(parent.holder, parent.diary, true);
    }
}
