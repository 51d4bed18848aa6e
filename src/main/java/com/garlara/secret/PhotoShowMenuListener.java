/*
 * Handles the photo menu for the current secret: 0 downloads the picture to a temp file and
 * forwards it, 1 forwards the picture URL with empty text, 2 downloads it to a photo path, 3
 * reports it, and 4 adds it as an emoji.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.MediaFileUtils;

class PhotoShowMenuListener implements DialogInterface.OnClickListener {

    final PhotoShowActivity photoShowActivity;

    PhotoShowMenuListener(PhotoShowActivity activity) {
        this.photoShowActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                String url = photoShowActivity.currentSecret.getPicture();
                // The temp file goes in the temp directory, unlike choice 2, which uses a photo
                // file path built from the same URL.
                String fileName = MediaFileUtils.ensureTempDir() + MediaFileUtils.newTempFileName(url);
                photoShowActivity.downloadAndForward(url, fileName);
                break;
            }
            case 1: {
                photoShowActivity.extraHelper.forwardPicture("", photoShowActivity.currentSecret.getPicture());
                break;
            }
            case 2: {
                String url = photoShowActivity.currentSecret.getPicture();
                String fileName = MediaFileUtils.newPhotoFilePath(url);
                photoShowActivity.download(url, fileName);
                break;
            }
            case 3: {
                photoShowActivity.executor.report(photoShowActivity.currentSecret, photoShowActivity.chatId);
                break;
            }
            case 4: {
                String picture = photoShowActivity.currentSecret.getPicture();
                // An empty picture string skips adding the emoji.
                if (picture.length() > 0) {
                    photoShowActivity.addEmoji(picture);//添加为表情
                }
                break;
            }
        }
    }
}
