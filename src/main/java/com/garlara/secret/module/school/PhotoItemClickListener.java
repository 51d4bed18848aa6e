/*
 * Opens DiaryPhotoScanActivity at the tapped grid position with the detail screen's multimedia
 * list. This happens only when the diary is loaded, has photos and its content type is below 2.
 * The list is cast to Serializable for the Intent, so its implementation must be serializable.
 */
package com.garlara.secret.module.school;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.DiaryPhotoScanActivity;

import java.io.Serializable;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final ToutiaoDetailActivity activity;

    PhotoItemClickListener(ToutiaoDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.diary != null && activity.diary.getPhotos() != null && activity.diary.getContentType() < 2) {
            Intent intent = new Intent(activity.activity, DiaryPhotoScanActivity.class);
            intent.putExtra("list", (Serializable) activity.multimediaList);
            intent.putExtra("position", position);
            activity.activity.startActivity(intent);
        }
    }
}
