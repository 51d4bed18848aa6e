/*
 * Routes a tap to adapter.openDiaryDetail for the captured diary, the same target that
 * DiaryContentClickListener uses.
 */
package com.garlara.secret.module.school.adapter;

import android.view.View;

import com.garlara.secret.entity.Diary;

class DiaryDetailClickListener implements View.OnClickListener {

    final DiaryAdapter adapter;
    final             Diary        diary;

    DiaryDetailClickListener(DiaryAdapter adapter, Diary diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View v) {
        adapter.openDiaryDetail(diary);
    }

}
