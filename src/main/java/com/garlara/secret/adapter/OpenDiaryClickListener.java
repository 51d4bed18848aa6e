/*
 * Opens DiaryDetailActivity with the diary id and the Diary object, building the same intent as
 * DiaryDetailClickListener.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.entity.Diary;

class OpenDiaryClickListener implements View.OnClickListener {
    final CircleAdapter adapter;
    final Diary diary;

    OpenDiaryClickListener(CircleAdapter adapter, Diary diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("diaryId", diary.getDiaryID());
        intent.putExtra("diary", diary);
        intent.setClass(adapter.activity, DiaryDetailActivity.class);
        adapter.activity.startActivity(intent);
    }
}
