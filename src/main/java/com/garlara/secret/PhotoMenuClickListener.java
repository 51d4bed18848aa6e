/*
 * Handles the option menu for a photo secret; each item acts on the current secret's picture. Item
 * 0 forwards it under forward type 100, 1 shares it, 2 downloads it to a new photo file path, 3
 * reports the secret with the conversation id as a string, and 4 adds it as an emoji when the path
 * is non-empty.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.ForwardUris;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.Navigator;

class PhotoMenuClickListener implements DialogInterface.OnClickListener {
    final PhotoWallShowActivity activity;

    PhotoMenuClickListener(PhotoWallShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                String uri = ForwardUris.buildForwardUri(100, this.activity.currentSecret.getPicture(), null);
                Navigator.openForward(activity.activity, uri);
                break;
            case 1:
                this.activity.shareHelper.shareImage("", this.activity.currentSecret.getPicture());
                break;
            case 2:
                String picture = this.activity.currentSecret.getPicture();
                // The target path is derived from the picture string by MediaFileUtils, and the
                // activity's download method fetches the picture into it.
                String filePath = MediaFileUtils.newPhotoFilePath(picture);
                this.activity.download(picture, filePath);
                break;
            case 3:
                this.activity.secretVoteExecutor.report(this.activity.currentSecret, this.activity.cid+"");
                break;
            case 4:
                String path = this.activity.currentSecret.getPicture();
                if (path.length() > 0) {
                    this.activity.addEmoji(path);
                }
                break;
        }
    }
}
