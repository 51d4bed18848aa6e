/*
 * Handles the picture-list reply requested by loadRecommendPage. A successful ApiResponse is
 * parsed into NewUserPicture items, and their non-empty image URLs are appended to the
 * controller's pictureUrls. The cycle starts once the list holds any URL. Failures only reach the
 * superclass, and PictureFetchTask's retry makes the next attempt while the list stays empty.
 */
package com.garlara.chat;

import android.text.TextUtils;

import com.garlara.framework.util.Logger;
import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.NewUserPicture;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class PictureListCallback extends AjaxCallBack {

    final HomeWheelController home;

    PictureListCallback(HomeWheelController home) {
        this.home = home;
   
    }

    @Override
    public void onSuccess(Object t) {
        handlePictureList((String) t);
   
    }
    
    public void handlePictureList(String t) {
        super.onSuccess(t);
        Logger.log("HomeBuilder", "onSuccess " + t);
        ApiResponse response = new ApiResponse(t);
        if (response.isCodeOk()) {
            List<NewUserPicture> pictures = response.parseInfo2List(NewUserPicture.class);
            if (pictures != null && !pictures.isEmpty()) {
                for (NewUserPicture piuture : pictures) {
                    // Null items and blank URLs are skipped, so a page of 30 can add fewer than 30
                    // entries.
                    if (piuture != null && !TextUtils.isEmpty(piuture.getImageUrl())) {
                        home.pictureUrls.add(piuture.getImageUrl());
                   }
               }
                // Replies append to what is already there; only stopPictureCycle empties the list,
                // and startPictureCycle avoids running two cycles.
                if (home.pictureUrls.size() > 0) {
                    home.startPictureCycle();
               }
           }
       }

   
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
   
    }

}
