/*
 * Back button logic for the album picker, driven by stackDepth: at depth 0 it closes the screen,
 * at depth 1 it returns to the folder list, and other depths do nothing.
 */
package com.garlara.secret;

import android.view.View;

class PhotoAlbumBackClickListener implements View.OnClickListener {

    final PhotoAlbumActivity photoAlbumActivity;

    PhotoAlbumBackClickListener(PhotoAlbumActivity activity) {
        this.photoAlbumActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.photoAlbumActivity.stackDepth == 0) {
            this.photoAlbumActivity.finish();
        } else if (this.photoAlbumActivity.stackDepth == 1) {
            // Leaving a folder drops any photos picked in it, and both title branches hide the
            // confirm button.
            this.photoAlbumActivity.stackDepth--;
            this.photoAlbumActivity.selectedPhotos.clear();
            if (this.photoAlbumActivity.hasCamera) {
                this.photoAlbumActivity.actionBar.setTitle("拍照和相册");
                this.photoAlbumActivity.hide(this.photoAlbumActivity.confirmButton);
            } else {
                this.photoAlbumActivity.actionBar.setTitle("请选择相册");
                this.photoAlbumActivity.hide(this.photoAlbumActivity.confirmButton);
            }
            // The folder fragment is shown again, then the back stack is popped down to the entry
            // with id 0 without removing that entry.
            this.photoAlbumActivity.fragmentManager.beginTransaction().show(this.photoAlbumActivity.folderFragment).commit();
            this.photoAlbumActivity.fragmentManager.popBackStack(0, 0);
        }
    }
}
