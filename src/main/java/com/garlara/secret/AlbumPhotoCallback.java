/*
 * Parses a reply holding one photo, makes it the activity's only photo, rebuilds the pager and
 * lights one red badge chosen by pushType. A reply without an OK code, or one whose photo does not
 * parse, changes nothing.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.BaseExcutor;

import java.util.ArrayList;

class AlbumPhotoCallback implements BaseExcutor.ResultCallback<String> {
    /**
     * Activity whose photo fields, pager and badges this callback writes.
     */
    final AlbumScanActivity activity;

    AlbumPhotoCallback(AlbumScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            UserPhoto photo = response.parseInfo(UserPhoto.class);
            if (photo != null) {
                this.activity.currentPhoto = photo;
                // A fresh list replaces any earlier one, so the pager shows just this photo.
                this.activity.photos = new ArrayList();
                this.activity.photos.add(this.activity.currentPhoto);
                this.activity.setupPager();
                // pushType 0 to 3 pick the comment, coin, support or step badge; any other value
                // shows none.
                if (this.activity.pushType == 0) {
                    this.activity.show(this.activity.redCommentBadge);
                } else if (this.activity.pushType == 1) {
                    this.activity.show(this.activity.redCoinBadge);
                } else if (this.activity.pushType == 2) {
                    this.activity.show(this.activity.redSupportBadge);
                } else if (this.activity.pushType == 3) {
                    this.activity.show(this.activity.redStepBadge);
                }
            }
        }
    }
}
