/*
 * Toggles a diary's like optimistically. The local state, icon and count flip first, then the
 * request is posted. On a server error or network failure, SupportHttpHandler calls
 * refreshSupportState again, which flips the state back. Taps are ignored unless the adapter's
 * action passes checkAuthority and checkActionAccess.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.Diary;
import com.garlara.secret.executor.ConversationGuard;

class DiarySupportClickListener implements View.OnClickListener{

    final DiaryAdapter adapter;
    final Diary diary;
    final DiaryAdapter.DiaryViewHolder holder;

    DiarySupportClickListener(DiaryAdapter adapter, Diary diary,DiaryAdapter.DiaryViewHolder holder){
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
            refreshSupportState();
            adapter.diaryExcutor.postDiarySupport(diary, 1, new SupportHttpHandler(this));
        }
    }

    /**
     * Toggles the diary, then redraws from its new state: the pressed icon when getIsSupported is
     * 1, the face icon otherwise, plus the current support count.
     */
    void refreshSupportState(){
        diary.toggleSupport();
        if (diary.getIsSupported() == 1) {
            holder.likeIcon.setImageResource(R.drawable.ic_album_zan_press);
        } else {
            holder.likeIcon
                    .setImageResource(R.drawable.ic_diary_detail_face);
        }
        holder.likeCount.setText(String.valueOf(diary.getSupportNum()));
    }
}
