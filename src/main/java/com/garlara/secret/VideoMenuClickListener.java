/*
 * Handles the option menu for a video secret. Item 0 forwards a cover image and the video URL
 * together as one comma-joined string under forward type 200. Item 1 shares the video, item 2
 * saves it through the video executor, and item 3 reports the secret with the conversation id as a
 * string.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;
import com.garlara.secret.entity.MediaCache;

class VideoMenuClickListener implements DialogInterface.OnClickListener {
    final PhotoWallShowActivity activity;

    VideoMenuClickListener(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Item 0 stops silently when there is no current secret or it has no video URL.
                if (null == this.activity.currentSecret || android.text.TextUtils.isEmpty(this.activity.currentSecret.getVideoUrl())) {
                    break;
                }

                String picture = this.activity.currentSecret.getPicture();
                // A new cover is needed when the picture is empty, starts with http, or is missing
                // on disk. It is taken from a frame of the video. If no frame path comes back, a
                // fixed log line is written and nothing is forwarded.
                if (
                    android.text.TextUtils.isEmpty(picture) || picture.startsWith("http") || !MediaFileUtils.fileExists(picture)) {
                    String frame = MediaFileUtils.getVideoFramePath(activity.activity, this.activity.currentSecret.getVideoUrl());
                    if (android.text.TextUtils.isEmpty(frame)) {
                        this.activity.logMessage("\u89c6\u9891\u5730\u5740\u9519\u8bef \uff0c\u65e0\u6cd5\u83b7\u53d6\u7b2c\u4e00\u5e27\u4fe1\u606f");
                        break;
                    }

                    this.activity.currentSecret.setPicture(frame);
                }

                // Example: picture /a/f.jpg and video /a/v.mp4 give the payload
                // "/a/f.jpg,/a/v.mp4".
                String uri = ForwardUris.buildForwardUri(200, this.activity.currentSecret.getPicture() + "," + this.activity.currentSecret.getVideoUrl(), null);
                Navigator.openForward(activity.activity, uri);
                break;
            case 1:
                // A content text containing http is shared directly as the video address.
                // Otherwise it is used as a key into the media cache, and sharing happens only if
                // an entry is found, using that entry's URI. A null content text shares nothing.
                if (null != this.activity.currentSecret.getContentText()) {
                    if (this.activity.currentSecret.getContentText().contains("http")) {
                        this.activity.shareHelper.shareVideo(this.activity.currentSecret.getContentText(), this.activity.currentSecret.getPicture());
                    } else {
                        MediaCache avatar = this.activity.photoWallDataStore.findMediaCache(this.activity.currentSecret.getContentText());
                        if (avatar != null) {
                            this.activity.shareHelper.shareVideo(avatar.getUri(), this.activity.currentSecret.getPicture());
                        }
                    }
                }
                break;
            case 2:
                this.activity.videoExecutor.saveVideo(this.activity.currentSecret.getContentText());
                break;
            case 3:
                this.activity.secretVoteExecutor.report(this.activity.currentSecret, this.activity.cid+"");
                break;
        }
    }
}
