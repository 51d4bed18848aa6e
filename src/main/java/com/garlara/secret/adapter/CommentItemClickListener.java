/*
 * Opens a reply input for the tapped comment, anchored at the bottom edge of the tapped row.
 */
package com.garlara.secret.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Diary;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CircleAdapter adapter;
    final Diary diary;
    final CircleAdapter.ViewHolder holder;

    CommentItemClickListener(CircleAdapter adapter, Diary diary, CircleAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.diary = diary;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int y = loc[1] + view.getHeight();
        // The reply target is taken from the diary's comment list at the tapped position, so that
        // list's order must match the order the comment list view shows.
        adapter.callback.showCommentInput(diary, diary.getCommentList().get(position), y, new CommentReplyRunnable(this));
    }
}
