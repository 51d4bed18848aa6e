/*
 * Opens AlbumScanActivity on a circle member's album with a given photo list, starting from the
 * first photo.
 */
package com.garlara.secret.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garlara.secret.AlbumScanActivity;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.CloseCircle;
import com.garlara.secret.entity.UserPhoto;

import java.io.Serializable;
import java.util.List;

class OpenAlbumClickListener implements View.OnClickListener {
    final CircleAdapter adapter;
    final CloseCircle circle;
    final UserPhoto photo;
    final List photos;

    OpenAlbumClickListener(CircleAdapter adapter, CloseCircle circle, UserPhoto photo, List photos) {
        this.adapter = adapter;
        this.circle = circle;
        this.photo = photo;
        this.photos = photos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // TextUtils.equals is null-safe, so two null ids also count as a match and set isMe to
        // true.
        intent.putExtra("isMe", TextUtils.equals(UserSession.getCurrentUserId(), circle.getUserId()));
        intent.putExtra("albumType", photo.getAlbumType());
        intent.putExtra("photos", (Serializable) photos);
        // Position is always 0, and albumType comes from the given photo. Unlike
        // AlbumPhotoClickListener, this uses startActivity, so no result comes back.
        intent.putExtra("position", 0);
        intent.setClass(adapter.context, AlbumScanActivity.class);
        adapter.context.startActivity(intent);
    }
}
