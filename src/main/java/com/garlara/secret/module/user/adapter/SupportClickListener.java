/*
 * Toggles the like state of a diary, updates the row's count and icon right away, then sends the
 * change through the adapter's diary executor.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;

import com.garlara.secret.R;
import com.garlara.secret.entity.Diary;

class SupportClickListener implements View.OnClickListener {
    final Diary diary;
    final DiaryAdapter.DiaryViewHolder holder;
    final DiaryAdapter adapter;

    SupportClickListener(DiaryAdapter adapter, Diary diary, DiaryAdapter.DiaryViewHolder holder) {
        this.adapter = adapter;
        this.diary = diary;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The count and icon are read back from the diary after the toggle, so they show whatever
        // toggleSupport set.
        diary.toggleSupport();
        holder.likeCountText.setText(String.valueOf(diary.getSupportNum()));
        if (diary.getIsSupported() == 1) {
            holder.likeImage.setImageResource(R.drawable.ic_album_zan_press);
        } else {
            holder.likeImage.setImageResource(R.drawable.ic_diary_detail_face);
        }

        // The diary is sent after toggling, so the executor sees the new state.
        adapter.diaryExecutor.supportDiary(diary);
    }
}
