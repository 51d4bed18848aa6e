/*
 * Click handler for a row's "view all comments" link; like DetailButtonListener, it opens the
 * diary detail screen through the adapter's openDetail.
 */
package com.garlara.secret.module.user.adapter;

import android.view.View;

import com.garlara.secret.entity.Diary;

class OpenDetailListener implements View.OnClickListener {

    final DiaryAdapter adapter;
    final Diary diary;
    
    OpenDetailListener(DiaryAdapter adapter, Diary diary){
        this.adapter = adapter;
        this.diary=diary;
    }

    @Override
    public void onClick(View view) {
        adapter.openDetail(diary);
    }
}
