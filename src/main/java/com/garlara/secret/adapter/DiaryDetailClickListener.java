/*
 * Opens DiaryDetailActivity for a diary. Both its id and the whole Diary object are passed as
 * extras.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.DiaryDetailActivity;
import com.garlara.secret.entity.Diary;

class DiaryDetailClickListener implements View.OnClickListener {
    final CircleAdapter adapter;
    final Diary diary;

    DiaryDetailClickListener(CircleAdapter adapter, Diary diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Passing the Diary object through putExtra requires Diary to be Serializable or
        // Parcelable.
        intent.putExtra("diaryId", diary.getDiaryID());
        intent.putExtra("diary", diary);
        intent.setClass(adapter.activity, DiaryDetailActivity.class);
        adapter.activity.startActivity(intent);
    }
}
