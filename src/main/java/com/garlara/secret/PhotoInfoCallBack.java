/*
 * Loads one photo's details into AlbumVideoPlayActivity. An OK, non-null reply becomes the current
 * photo and the only pager entry. The red dot that matches the activity's pushType is then shown.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.UserPhoto;
import com.garlara.secret.executor.BaseExcutor;

import java.util.ArrayList;

class PhotoInfoCallBack implements BaseExcutor.ResultCallback<String> {
    final AlbumVideoPlayActivity activity;

    PhotoInfoCallBack(AlbumVideoPlayActivity albumVideoPlayActivity) {
        activity = albumVideoPlayActivity;
    }

    @Override
    public void onResult(String response) {
        ApiResponse apiResponse = new ApiResponse(response);
        if (apiResponse.isCodeOk()) {
            UserPhoto userPhoto = apiResponse.parseInfo(UserPhoto.class);
            if (userPhoto != null) {
                activity.currentPhoto = userPhoto;
                // A fresh list replaces any earlier photos, so setupPager sees only this one
                // photo.
                activity.photos = new ArrayList<>();
                activity.photos.add(activity.currentPhoto);
                activity.setupPager();
                // pushType values 0 to 3 each show one dot, and any other value shows none. A
                // non-OK code or a null parse leaves the activity unchanged.
                if (activity.pushType == 0) {
                    activity.show(activity.redCommentDot);
                } else if (activity.pushType == 1) {
                    activity.show(activity.redCoinDot);
                } else if (activity.pushType == 2) {
                    activity.show(activity.redSupportDot);
                } else if (activity.pushType == 3) {
                    activity.show(activity.redStepDot);
                }
            }
        }

    }
}
