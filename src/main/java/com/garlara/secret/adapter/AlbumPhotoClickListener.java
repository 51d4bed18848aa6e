/*
 * Opens AlbumScanActivity for a result, with request code 1919, when an album photo is tapped. It
 * passes the isMe flag, the album type, a photo list and a start position.
 */
package com.garlara.secret.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlara.secret.AlbumScanActivity;
import com.garlara.secret.entity.UserPhoto;

import java.io.Serializable;
import java.util.ArrayList;

class AlbumPhotoClickListener implements View.OnClickListener {
    final AlbumPhotoAdapter adapter;
    final UserPhoto photo;
    final int position;

    AlbumPhotoClickListener(AlbumPhotoAdapter adapter, UserPhoto photo, int position) {
        this.adapter = adapter;
        this.photo = photo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("isMe", adapter.isMe);
        intent.putExtra("albumType", photo.getAlbumType());
        // Example: an album type 1 photo viewed with isMe false sends a one-element list at
        // position 0. Every other case sends the adapter's whole list and the clicked index.
        if (photo.getAlbumType() == 1 && !adapter.isMe) {
            ArrayList photos = new ArrayList();
            photos.add(photo);
            intent.putExtra("photos", photos);
            intent.putExtra("position", 0);
        } else {
            intent.putExtra("photos", (Serializable) adapter.datas);
            intent.putExtra("position", position);
        }
        // The adapter's context is cast to Activity on the next line, so this listener needs an
        // adapter built with an Activity context or the click throws ClassCastException.
        intent.setClass(adapter.context, AlbumScanActivity.class);
        ((Activity) adapter.context).startActivityForResult(intent, 1919);
    }
}
