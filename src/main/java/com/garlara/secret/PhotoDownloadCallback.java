/*
 * Downloads a photo on behalf of a PhotoItemClickListener and remembers the tapped position. Once
 * the file arrives, the owner's activity opens the photo wall at that position with the owner's
 * secrets. Progress updates go only to the base class.
 */
package com.garlara.secret;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

class PhotoDownloadCallback extends AjaxCallBack {
    final CRankUserPhotosActivity.PhotoItemClickListener owner;
    final int position;

    PhotoDownloadCallback(CRankUserPhotosActivity.PhotoItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(Object object) {
        onPhotoDownloaded((File) object);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
    }

    public void onPhotoDownloaded(File file) {
        super.onSuccess(file);
        owner.activity.openPhotoWall(position, owner.secrets);
    }
}
