/*
 * Handles the action dialog for the secret currently shown: choice 0 downloads its picture to a
 * temp file and shares it with the text, 1 forwards its media, 2 shares its text, and 3 reports it
 * with the chat id.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.entity.MediaCache;

class PhotoShowActionListener implements DialogInterface.OnClickListener {

    final PhotoShowActivity photoShowActivity;

    PhotoShowActionListener(PhotoShowActivity activity) {
        this.photoShowActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case 0:
                String pictureUrl = photoShowActivity.currentSecret.getPicture();
                String contentText = photoShowActivity.currentSecret.getContentText();
                // Sharing needs both a non-empty picture URL and non-empty text; otherwise this
                // choice does nothing.
                if (pictureUrl != null && pictureUrl.length() != 0 && contentText != null && contentText.length() != 0) {
                    // The temp file name is derived from the picture URL and placed in the temp
                    // directory.
                    String fileName = MediaFileUtils.ensureTempDir() + MediaFileUtils.newTempFileName(pictureUrl);
                    photoShowActivity.fh.download(pictureUrl, fileName, new PhotoFileDownloadCallback(this,contentText));

                }
                break;
            case 1:
                //转发
                if (photoShowActivity.currentSecret.getContentText() != null) {
                    // Text without http is treated as a cache key: the matching media cache
                    // entry's URI is forwarded, and nothing happens when no entry matches. Text
                    // containing http is forwarded directly as the URI.
                    if (!photoShowActivity.currentSecret.getContentText().contains("http")) {
                        MediaCache mediaCache = photoShowActivity.secretDao.findMediaCache(photoShowActivity.currentSecret.getContentText());
                        if (mediaCache != null) {
                            photoShowActivity.extraHelper.forwardMedia(mediaCache.getUri(), photoShowActivity.currentSecret.getPicture());
                        }
                    } else {
                        photoShowActivity.extraHelper.forwardMedia(photoShowActivity.currentSecret.getContentText(), photoShowActivity.currentSecret.getPicture());
                    }
                }
                break;

            case 2:
                photoShowActivity.contentLoader.shareText(photoShowActivity.currentSecret.getContentText());
                break;

            case 3:
                photoShowActivity.executor.report(photoShowActivity.currentSecret, photoShowActivity.chatId);
                break;
        }
    }
}
