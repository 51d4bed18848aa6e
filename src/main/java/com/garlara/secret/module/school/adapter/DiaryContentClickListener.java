/*
 * Opens the diary detail screen through adapter.openDiaryDetail when the diary's content is
 * tapped, the same target that DiaryDetailClickListener uses.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.entity.Diary;

class DiaryContentClickListener implements View.OnClickListener {

    final DiaryAdapter adapter;

    final Diary        diary;

    DiaryContentClickListener(DiaryAdapter adapter, Diary diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View v)
    {
        adapter.openDiaryDetail(diary);
    }
}
