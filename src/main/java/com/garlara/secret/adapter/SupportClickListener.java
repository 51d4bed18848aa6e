/*
 * Handles a tap on a comment's like area. The like is toggled locally and redrawn before any
 * request goes out, so the icon and count change at once.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.entity.DiaryComment;

class SupportClickListener implements View.OnClickListener {
    final DiaryCommentAdapter adapter;
    final DiaryComment comment;

    SupportClickListener(DiaryCommentAdapter diaryCommentAdapter, DiaryComment diaryComment) {
        adapter = diaryCommentAdapter;
        comment = diaryComment;
    }

    @Override
    public void onClick(View view) {


        comment.toggleSupport();
        adapter.notifyDataSetChanged();

        // The mode goes out with the request along with a DiaryCommentSupportHandler for the
        // reply; the other path passes no handler from here.
        if (adapter.replyMode > 0) {
            adapter.likeHelper.postCommentSupport(comment, adapter.replyMode, new DiaryCommentSupportHandler(this));
        } else {
            adapter.likeHelper.supportDiaryComment(comment);
        }
    }
}
