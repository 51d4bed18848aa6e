/*
 * Long-press on an album photo opens the owning activity's options dialog for the path stored at
 * construction.
 */
package com.garlara.secret;

import android.view.View;

class AlbumLongClickListener implements View.OnLongClickListener {
    final AlbumActivity.PhotoPagerAdapter viewer;
    final String path;

    AlbumLongClickListener(AlbumActivity.PhotoPagerAdapter viewer, String path) {
        this.viewer = viewer;
        this.path = path;
    }

    @Override
    public boolean onLongClick(View v) {
        viewer.activity.showOptionsDialog(path);
        // False leaves the press unconsumed, so a click may still follow.
        return false;
    }
}
