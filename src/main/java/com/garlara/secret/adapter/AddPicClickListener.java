/*
 * Click handler for the add tile in the diary multimedia grid: it casts the adapter's context to
 * DiaryAddActivity and asks it to add more pictures.
 */
package com.garlara.secret.adapter;

import android.view.View;

import com.garlara.secret.DiaryAddActivity;

class AddPicClickListener implements View.OnClickListener {
    final DiaryAddMultimediaAdapter owner;

    AddPicClickListener(DiaryAddMultimediaAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((DiaryAddActivity) owner.context).addMorePic();
    }


}
