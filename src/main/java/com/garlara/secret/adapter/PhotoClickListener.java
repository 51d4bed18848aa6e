/*
 * Opens AlbumScanActivity for one photo cell and starts it for a result with request code 1919, so
 * the adapter's context must be an Activity. It passes the owner flag, the photo's album type, the
 * adapter's whole photo list and the tapped index.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlara.secret.AlbumScanActivity;
import com.garlara.secret.entity.UserPhoto;

import java.io.Serializable;

class PhotoClickListener implements View.OnClickListener {

    final UserPhoto photo;
    final UserPhotoAdapter adapter;
    final int position;

    PhotoClickListener(UserPhotoAdapter adapter, UserPhoto photo, int position) {

        this.adapter = adapter;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent();
        intent.putExtra("isMe", adapter.isMe);
        intent.putExtra("albumType", photo.getAlbumType());
        // The list is cast to Serializable and sent whole, including photos beyond the three cells
        // the adapter shows.
        intent.putExtra("photos", (Serializable) adapter.datas);
        intent.putExtra("position", position);
        intent.setClass(adapter.context, AlbumScanActivity.class);
        ((Activity) adapter.context).startActivityForResult(intent, 1919);
    }
}
