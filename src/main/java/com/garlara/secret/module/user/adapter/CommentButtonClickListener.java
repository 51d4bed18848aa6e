/*
 * Opens the comment input for a diary when its comment button is tapped. The input is anchored at
 * a screen y taken from the row's views. It is handed a CommentButtonRunnable that refreshes that
 * row's comment count and list afterwards.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;

import com.garlara.secret.entity.Diary;

class CommentButtonClickListener implements View.OnClickListener {
    final DiaryAdapter adapter;
    final Diary diary;
    final DiaryAdapter.DiaryViewHolder holder;

    CommentButtonClickListener(DiaryAdapter adapter, Diary diary, DiaryAdapter.DiaryViewHolder holder) {
        this.adapter = adapter;
        this.diary = diary;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int[] location = new int[2];
        int y;
        // With no comments the anchor is the top edge of the bottom comments area; otherwise it is
        // the bottom edge of the comment list, e.g. list top 800 plus height 240 gives y 1040.
        if (diary.getCommentNum() == 0) {
            holder.bottomCommentsLayout.getLocationOnScreen(location);
            y = location[1];
        } else {
            holder.commentList.getLocationOnScreen(location);
            y = location[1] + holder.commentList.getHeight();
        }
        // Passes no comment as the second argument, where CommentItemClickListener passes the
        // tapped comment.
        adapter.commentPanel.showCommentInput(diary, null, y, new CommentButtonRunnable(this));
    }
}
