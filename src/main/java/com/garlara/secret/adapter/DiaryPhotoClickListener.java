/*
 * Opens DiaryPhotoScanActivity for a clicked photo, passing the adapter's whole media list as
 * "list" and the clicked row index as "position".
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.view.View;

import com.garlara.secret.DiaryPhotoScanActivity;

import java.io.Serializable;

class DiaryPhotoClickListener implements View.OnClickListener {
    final DiaryMediaAdapter adapter;
    final int position;

    DiaryPhotoClickListener(DiaryMediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DiaryPhotoScanActivity.class);
        // The cast only succeeds if the list's runtime class implements Serializable; otherwise it
        // throws ClassCastException here.
        intent.putExtra("list", (Serializable) adapter.datas);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }
}
