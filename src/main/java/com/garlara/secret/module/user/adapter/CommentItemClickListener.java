/*
 * Opens the comment input as a reply to a tapped comment in a diary's comment list, anchored just
 * below the tapped item on screen, and refreshes the row through CommentReplyRunnable afterwards.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Diary;

class CommentItemClickListener implements AdapterView.OnItemClickListener{
    final Diary diary;
    final DiaryAdapter.DiaryViewHolder holder;
    final DiaryAdapter adapter;
    
    CommentItemClickListener(DiaryAdapter adapter, Diary diary, DiaryAdapter.DiaryViewHolder holder){
        this.adapter = adapter;
        this.diary = diary;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {

        int y;
        int[] location = new int[2];
        convertView.getLocationOnScreen(location);
        // The anchor is the item's bottom edge: top 600 with height 90 gives y 690.
        y = location[1] + convertView.getHeight();
        // position indexes the diary's comment list directly, which matches because bindFooter
        // builds the list adapter from that same list.
        adapter.commentPanel.showCommentInput(diary, diary.getCommentList().get(position), y, new CommentReplyRunnable(this));
    }
    
}
