/*
 * Opens the comment input aimed at one listed comment when its row in the diary's comment list is
 * tapped. It applies the same action, authority and access checks as the comment button.
 * CommentItemRunnable re-binds the comment count when run.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Diary;
import com.garlara.secret.executor.ConversationGuard;

class DiaryCommentItemClickListener implements AdapterView.OnItemClickListener
{

    final DiaryAdapter          adapter;

    final Diary                 diary;

    final DiaryAdapter.DiaryViewHolder holder;

    DiaryCommentItemClickListener(DiaryAdapter adapter, Diary diary,
            DiaryAdapter.DiaryViewHolder holder)
    {
        this.adapter = adapter;
        this.diary = diary;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        if (adapter.action != null
          && adapter.action.checkAuthority()
          && ConversationGuard.checkActionAccess(adapter.activity,
                adapter.action) != 0)
        {
            int commentPosition[] = new int[2];
            // The anchor is the bottom edge of the tapped row on screen: a row top at y=520 with
            // height 60 gives 580.
            view.getLocationOnScreen(commentPosition);
            int locationY = commentPosition[1] + view.getHeight();
            // position indexes diary.getCommentList() directly, so that list must line up with the
            // rows shown.
            adapter.commentInput.showCommentInput(diary, diary.getCommentList()
                    .get(position), locationY, new CommentItemRunnable(this));
        }
    }

}
