/*
 * Opens the comment input for a diary, placed relative to the row's comment area. The click only
 * proceeds when the adapter has an action, that action passes checkAuthority, and
 * ConversationGuard.checkActionAccess returns nonzero; the checks short-circuit in that order. The
 * CommentButtonRunnable it passes re-binds the comment count when run.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.entity.Diary;
import com.garlara.secret.executor.ConversationGuard;

class DiaryCommentButtonClickListener implements View.OnClickListener{

    final DiaryAdapter adapter;
    final Diary diary;
    final DiaryAdapter.DiaryViewHolder holder;

    DiaryCommentButtonClickListener(DiaryAdapter adapter, Diary diary,
                               DiaryAdapter.DiaryViewHolder holder){
        this.adapter = adapter;
        this.diary = diary;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.action != null
                && adapter.action.checkAuthority()
                && ConversationGuard.checkActionAccess(adapter.activity,
                adapter.action) != 0){
            int commentPosition[] = new int[2];
            int locationY;
            // With no comments the anchor is the top edge of the new-comment text. Otherwise it is
            // the bottom edge of the comment list: a list whose top is at y=400 with height 300
            // gives 700.
            if (diary.getCommentNum() == 0) {
                holder.newCommentText.getLocationOnScreen(commentPosition);
                locationY = commentPosition[1];
            } else {
                holder.commentsList.getLocationOnScreen(commentPosition);
                locationY = commentPosition[1]
                        + holder.commentsList.getHeight();
            }
            // Passes null where the item listener passes the clicked comment.
            adapter.commentInput.showCommentInput(diary, null, locationY, new CommentButtonRunnable(this));

        }

    }
}
