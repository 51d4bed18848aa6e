/*
 * Click handler on a row's comment area that opens the diary's detail screen through the adapter,
 * which starts it for a result from the hosting activity.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;

import com.garlara.secret.entity.Diary;

class DetailButtonListener implements View.OnClickListener {
    final Diary diary;

    final DiaryAdapter adapter;

    DetailButtonListener(DiaryAdapter adapter, Diary diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View view) {
        adapter.openDetail(diary);
    }
}
