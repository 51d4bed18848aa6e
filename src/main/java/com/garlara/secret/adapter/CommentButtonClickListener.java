/*
 * Opens the comment input for a diary, anchored on screen below its comments. A runnable is handed
 * over that refreshes the row's comments.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.Diary;

class CommentButtonClickListener implements View.OnClickListener {
    final CircleAdapter adapter;
    final Diary diary;
    final CircleAdapter.ViewHolder holder;

    CommentButtonClickListener(CircleAdapter adapter, Diary diary, CircleAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.diary = diary;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int[] loc = new int[2];
        int y;
        // With no comments the anchor is the top of bottomComments. Otherwise it is the bottom
        // edge of commentList, for example a top of 800 and a height of 200 give 1000.
        if (diary.getCommentNum() == 0) {
            holder.bottomComments.getLocationOnScreen(loc);
            y = loc[1];
        } else {
            holder.commentList.getLocationOnScreen(loc);
            y = loc[1] + holder.commentList.getHeight();
        }
        adapter.callback.showCommentInput(diary, null, y, new CommentButtonRunnable(this));
    }
}
