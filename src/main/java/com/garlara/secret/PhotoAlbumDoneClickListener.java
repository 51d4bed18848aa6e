/*
 * Confirms the photo picker. With at least one photo selected it returns RESULT_OK carrying the
 * selected photos' display names; otherwise it only shows a toast.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlara.module.album.model.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PhotoAlbumDoneClickListener implements View.OnClickListener {

    final PhotoAlbumActivity photoAlbumActivity;

    PhotoAlbumDoneClickListener(PhotoAlbumActivity activity) {
        this.photoAlbumActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.photoAlbumActivity.selectedPhotos.size() > 0) {
            // The button is disabled first, so further taps are ignored while the screen closes.
            this.photoAlbumActivity.confirmButton.setEnabled(false);
            this.photoAlbumActivity.showProgress();
            List<String> filePaths = new ArrayList<String>();
            for (Photo photo : this.photoAlbumActivity.selectedPhotos) {
                filePaths.add(photo.getDisplayName());
            }
            Intent data = new Intent();
            // The name list goes in as a Serializable ArrayList under the key data.
            data.putExtra("data", (Serializable) filePaths);
            Photo tp = this.photoAlbumActivity.selectedPhotos.get(0);
            // Only the first selected photo is checked, so a video placed first in the selection
            // flags the whole result as video.
            if (tp.isVideo()) {
                data.putExtra("video", true);
            }
            this.photoAlbumActivity.fromCompression = true;
            this.photoAlbumActivity.setResult(Activity.RESULT_OK, data);
            this.photoAlbumActivity.finish();
        } else {
            this.photoAlbumActivity.showToast("至少选择一张图片");
        }
    }
}
