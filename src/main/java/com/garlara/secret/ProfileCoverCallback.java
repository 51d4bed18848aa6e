/*
 * Handles a server reply for FrontActivity. An OK code with cover info passes its image URL to
 * showCover; when isCode700Alt matches, it calls LuckyPacketApi's login with an
 * UploadAvatarCallback that wraps this callback; any other code does nothing.
 */
package com.garlara.secret;

import android.graphics.Bitmap;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.ProfileCover;
import com.garlara.secret.executor.LuckyPacketApi;

import net.tsz.afinal.http.AjaxCallBack;

class ProfileCoverCallback extends AjaxCallBack {
    final FrontActivity activity;
    final Bitmap bitmap;

    ProfileCoverCallback(FrontActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((String) o);
    }

    public void handleResult(String result) {
        super.onSuccess(result);
        ApiResponse response = new ApiResponse(result);
        if (response.isCodeOk()) {
            ProfileCover cover = response.parseInfo(ProfileCover.class);
            if (cover != null) {
                this.activity.showCover(cover.getImgUrl());
            }
        } else if (response.isCode700Alt()) {
            (new LuckyPacketApi(activity.activity)).login(new UploadAvatarCallback(this));
        }

    }
}
