/*
 * Fills in one page of the photo wall once its detail request returns. On an OK reply with a
 * parsed detail, the secret at the stored position gets that detail and its picture. The picture
 * is drawn into the page's PhotoView with a placeholder unless skipImage is set. Owner info is
 * shown only when that position is the page currently displayed.
 */
package com.garlara.secret;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoWallDetail;
import com.garlara.secret.executor.BaseExcutor;

import uk.co.senab.photoview.PhotoView;

class PhotoDetailCallBack implements BaseExcutor.ResultCallback<String> {

    final PhotoWallShowActivity activity;
    final int position;
    final boolean skipImage;
    final PhotoView photoView;

    PhotoDetailCallBack(PhotoWallShowActivity activity, int position, boolean skipImage,
                        PhotoView photoView) {
        this.activity = activity;
        this.position = position;
        this.skipImage = skipImage;
        this.photoView = photoView;
    }

    @Override
    public void onResult(String result) {
        ApiResponse apiResponse = new ApiResponse(result);
        if (apiResponse.isCodeOk()) {
            PhotoWallDetail photoDetail = apiResponse.parseInfo(PhotoWallDetail.class);
            if (photoDetail != null) {
                this.activity.secrets.get(position).setDetail(photoDetail);
                this.activity.secrets.get(position).setPicture(photoDetail.getPicture());
                if (!this.skipImage) {
                    ImageUtils.displayImageWithPlaceholder(activity.activity, photoDetail.getPicture(), photoView, R.drawable.default_photo_medium);
                }

                // Comparing with currentPosition keeps the owner bar matched to the visible page
                // rather than to whichever detail request finished last.
                if (this.position == this.activity.currentPosition) {
                    this.activity.showOwnerInfo(photoDetail);
                }
            }
        }
    }
}
